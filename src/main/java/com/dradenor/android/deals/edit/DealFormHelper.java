/*
 * Static helpers for the deal edit form that turn deal data into spinner positions, money totals
 * and display strings. The position methods map an item to its index in an adapter list and add
 * one when addItem says the adapter has an extra leading entry. When the item is not found, they
 * fall back to a default index. The money methods multiply amount and cost by months for
 * multi-month deals and treat nulls as zero. The commission and margin text builds on those totals
 * plus the currency and cost settings in SharedPrefs, and several overloads reduce a Deal to a
 * probe object before delegating to a list-based version.
 */
package com.dradenor.android.deals.edit;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.Utils;
import com.dradenor.models.Deal;
import com.dradenor.models.Pipeline;
import com.dradenor.models.User;
import com.dradenor.models.helpers.CollectionExt;
import com.dradenor.models.helpers.PipelineHelper;
import com.dradenor.models.helpers.TextHelper;
import com.dradenor.models.internal.Commission;
import com.dradenor.models.internal.DealStage;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DealFormHelper {
    private static final String TAG = "DealFormHelper";

    private static final int DEFAULT_SELECTION_NONE = -1;
    private static final int DEFAULT_SELECTION_FIRST = 0;

    /**
     * A deal counts as valid only when it is non-null and its own isValid agrees; the position
     * lookups build a probe from the deal only in that case.
     */
    public static boolean valid(Deal deal) {
        return deal != null && deal.isValid();
    }

    private static boolean notNullOrEmpty(@Nullable String s) {
        return !TextHelper.isEmpty(s);
    }

    private static boolean notNullOrEmpty(@Nullable List list) {
        return CollectionExt.notNullOrEmpty(list);
    }

    /**
     * The order is fixed as PERCENTAGE then ABSOLUTE, and positions from getCommissionPosition are
     * indexes into this order, so reordering the list shifts them.
     */
    public static List<Commission.Type> commissionTypes() {
        List<Commission.Type> list = new ArrayList<>();
        list.add(Commission.Type.PERCENTAGE);
        list.add(Commission.Type.ABSOLUTE);

        return list;
    }

    /**
     * Rejects null and any type outside commissionTypes, such as NONE.
     */
    public static boolean validCommissionType(@Nullable Commission.Type type) {
        return type != null && commissionTypes().contains(type);
    }

    /**
     * The order is fixed as MARGIN then AMOUNT.
     */
    public static List<Commission.Base> commissionBases() {
        List<Commission.Base> list = new ArrayList<>();
        list.add(Commission.Base.MARGIN);
        list.add(Commission.Base.AMOUNT);

        return list;
    }

    /**
     * Returns false when the list is null or empty or the position is out of range, because
     * dealStage then returns null.
     */
    private static boolean dealStageIsClosed(@Nullable List<DealStage> previousStages,
                                             int previousStagePosition) {
        DealStage previousStage = dealStage(previousStages, previousStagePosition);

        return previousStage != null && previousStage.isClosed();
    }

    private static DealStage dealStage(@Nullable List<DealStage> previousStages,
                                       int previousStagePosition) {
        // Negative and too-large positions both return null instead of throwing.
        if (previousStages == null || previousStages.isEmpty()
                || previousStagePosition >= previousStages.size()
                || previousStagePosition < 0) {
            return null;
        }

        return previousStages.get(previousStagePosition);
    }

    public static String formatMonths(Context context, Deal deal) {
        // Single-month deals show the one_month string, while multi deals show their months value
        // with null turned into an empty string; deal must be non-null.
        return deal.isMulti() ? ExceptionHelper.nullToEmpty(deal.getMonths()) :
                context.getString(R.string.one_month);
    }

    /**
     * use this method to get the margin if you use it on amount & cost which may not be amount
     * and cost from deal
     */
    public static double margin(boolean multi, Double amount, Integer months, Double cost) {
        // Example: a multi deal with amount 100, months 12 and cost 40 gives 1200 minus 480, a
        // margin of 720; the same deal as single-month gives 100 minus 40, which is 60.
        double totalAmount = totalAmount(multi, amount, months);
        double totalCost = totalCost(multi, cost, months);

        return ExceptionHelper.nullToZero(totalAmount) - ExceptionHelper.nullToZero(totalCost);
    }

    /**
     * use this method to get how much you can expect straight away from the deal
     * this is not the margin rather the amount should always be amountWithItems from deal model
     * and cost should be costWithItems from deal model
     */
    public static double totalAmount(boolean multi, Double amount, Integer months) {
        // A null amount or months counts as zero. A multi deal with amount 250 and months 3 gives
        // 750, a single deal ignores months and gives 250, and a multi deal with null months gives
        // 0.
        double nullToZero = multi ?
                ExceptionHelper.nullToZero(amount) * ExceptionHelper.nullToZero(months) :
                ExceptionHelper.nullToZero(amount);
        return ExceptionHelper.nullToZero(nullToZero);
    }

    public static double totalCost(boolean multi, Double cost, Integer months) {
        // Applies the same rule as totalAmount to cost.
        double totalCost = multi ?
                ExceptionHelper.nullToZero(cost) * ExceptionHelper.nullToZero(months) :
                ExceptionHelper.nullToZero(cost);
        return ExceptionHelper.nullToZero(totalCost);
    }

    private static int getAdapterPositionFor(Object item, List<?> list, boolean addItem,
                                             int defaultSelection) {
        // indexOf relies on the element type's equals, so a probe built from an id or from stage
        // values matches list entries only as far as equals compares those fields.
        int index = list != null ? list.indexOf(item) : DEFAULT_SELECTION_NONE;

        if (list == null || list.isEmpty()) {
            // A null or empty list gives -1 without an extra item and 0 with one, so the extra
            // entry is selected.
            return (addItem ? 1 : 0) - 1;
        } else {
            // Example with addItem true: an item at index 2 gives 3, and a missing item with
            // defaultSelection 0 gives 1.
            return (index != -1)
                    ? index + (addItem ? 1 : 0)
                    : defaultSelection + (addItem ? 1 : 0);
        }
    }

    public static int getOwnedByPosition(Deal deal, List<User> userList, boolean addItem) {
        return getOwnedByPosition(deal.getOwnerId(), userList, addItem);
    }

    /**
     * Scans userList by id, so userList must be non-null when ownerId is non-empty. A null, empty
     * or unmatched owner gives 0, or 1 with addItem; that is the first real user either way.
     */
    public static int getOwnedByPosition(String ownerId, List<User> userList, boolean addItem) {
        if (ownerId != null && !ownerId.isEmpty()) {
            for (int i = 0; i < userList.size(); i++) {
                User user = userList.get(i);
                if (ownerId.equals(user.getId())) {
                    return i + (addItem ? 1 : 0);
                }
            }
        }
        return (addItem ? 1 : 0);
    }

    public static int getPipelinePosition(Deal deal, List<Pipeline> pipelineList, boolean addItem) {
        return getPipelinePosition(deal, pipelineList, addItem, null);
    }

    public static int getPipelinePosition(Deal deal, List<Pipeline> pipelineList,
                                          boolean addNotSet, String currentPipelineId) {
        // Only the deal's pipeline id is copied into the probe. An invalid deal gives a null
        // probe, which matches only a null list entry, so otherwise the default position is used.
        Pipeline pipeline = valid(deal) ? new Pipeline().setId(deal.getPipelineId()) : null;

        return getPipelinePosition(
                pipeline, pipelineList, addNotSet, currentPipelineId);
    }

    public static int getPipelinePosition(Pipeline pipeline, List<Pipeline> pipelineList, boolean addItem) {
        return getPipelinePosition(pipeline, pipelineList, addItem, null);
    }

    public static int getPipelinePosition(Pipeline pipeline, List<Pipeline> pipelineList,
                                          boolean addItem, String currentPipelineId) {
        int defaultSelection = 0; //Default position won't be shifted, because of 'None' item (if present)

        if (notNullOrEmpty(pipelineList)) {
            for (int i = 0; i < pipelineList.size(); i++) {
                Pipeline p = pipelineList.get(i);
                String pId = p != null ? p.getId() : null;
                // With a current pipeline id, the entry with that id becomes the default; without
                // one, the entry flagged isDefault does. The loop does not stop early, so the last
                // match wins, and no match leaves index 0.
                boolean currentPipeline = notNullOrEmpty(currentPipelineId) ? currentPipelineId.equals(pId) :
                        (p != null && p.isDefault());

                if (currentPipeline) {
                    defaultSelection = i;
                }
            }
        }

        return getAdapterPositionFor(pipeline, pipelineList, addItem, defaultSelection);
    }

    public static int getStagePosition(List<Pipeline> pipelineList, String currentPipelineId,
                                       String newPipelineId, int previousStagePosition, boolean addItem) {
        return getStagePosition(pipelineList, currentPipelineId, newPipelineId, previousStagePosition, addItem, null);
    }

    public static int getStagePosition(List<Pipeline> pipelineList, String currentPipelineId,
                                       String newPipelineId, int previousStagePosition, boolean addItem,
                                       Map<String, Integer> dealStagePercentage) {
        // Resolves the stage lists of the pipeline being left and of the one being chosen, then
        // applies the list-based rules.
        List<DealStage> previousStages = PipelineHelper.INSTANCE.stages(pipelineList, currentPipelineId);
        List<DealStage> currentStages = PipelineHelper.INSTANCE.stages(pipelineList, newPipelineId);

        return getStagePosition(
                previousStages, currentStages, previousStagePosition, newPipelineId, addItem,
                dealStagePercentage);
    }

    public static int getStagePosition(Deal deal, List<DealStage> dealStageList, boolean addItem) {
        // The probe holds the deal's stage as its percentage and the deal's status as its label.
        // An invalid deal yields null, which leads to the first stage plus the offset unless the
        // list holds a null entry.
        DealStage dealStage = valid(deal)
                ? new DealStage().setPercentage(deal.getStage()).setLabel(deal.getStatus())
                : null;

        return getStagePosition(dealStage, dealStageList, addItem);
    }

    public static int getStagePosition(DealStage dealStage, List<DealStage> dealStageList, boolean addItem) {
        // A stage that is not found falls back to the first entry.
        return getAdapterPositionFor(dealStage, dealStageList, addItem, DEFAULT_SELECTION_FIRST);
    }

    public static int getStagePosition(List<DealStage> previousStages, List<DealStage> currentStages,
                                       int previousStagePosition, String newPipelineId, boolean addItem) {
        return getStagePosition(previousStages, currentStages, previousStagePosition, newPipelineId, addItem, null);
    }

    public static int getStagePosition(List<DealStage> previousStages, List<DealStage> currentStages,
                                       int previousStagePosition, String newPipelineId,
                                       boolean addItem, Map<String, Integer> customStages) {
        // The size comes from previousStages, so the check below bounds previousStagePosition by
        // the list being left. A null list gives 0, which makes any position of 0 or more throw.
        int currentStagesSize = previousStages != null ? previousStages.size() : 0;

        // Throws for a null or empty target list or for a position at or beyond the previous
        // list's size. A negative position passes the check and is treated as not closed.
        if (currentStages == null || currentStages.isEmpty()) {
            throw new IllegalArgumentException("Non-null non-empty deal stage list required!");
        } else if (previousStagePosition >= currentStagesSize) {
            throw new IllegalArgumentException("Invalid position (" + previousStagePosition + ") in previous list (size = " + currentStagesSize + ")!");
        }

        int position = 0;

        // A closed previous stage is searched for in the new list with indexOf; if the new
        // pipeline lacks that stage, the result is -1 plus the offset.
        if (dealStageIsClosed(previousStages, previousStagePosition)) {
            DealStage previousDealStage = dealStage(previousStages, previousStagePosition);

            position = currentStages.indexOf(previousDealStage);
        } else {
            // When the previous stage is open and there is no custom percentage for the new
            // pipeline, the first stage is chosen: 0, or 1 with addItem.
            if (customStages == null || customStages.get(newPipelineId) == null) {
                return (addItem ? 1 : 0);
            }

            Integer percentage = customStages.get(newPipelineId);

            // The probe is a stage labelled pending with the percentage mapped to the new
            // pipeline's id, for example 60. If no stage matches, the result is -1 plus the
            // offset.
            DealStage dealStage = new DealStage().setLabel("pending").setPercentage(percentage);

            position = currentStages.indexOf(dealStage);
        }

        return position + (addItem ? 1 : 0);
    }

    public static double base(Commission.Base commissionBase, boolean isMulti, Double amount,
                              Integer months, Double cost) {
        // A null base falls back to the saved default base, and the default branch also yields the
        // margin.
        commissionBase = commissionBase == null ? SharedPrefs.getCommissionBase(Application.getContext()) : commissionBase;

        // MARGIN subtracts cost, while AMOUNT ignores cost. For example, a single deal with amount
        // 500 and cost 200 gives 300 for MARGIN and 500 for AMOUNT.
        switch (commissionBase) {
            case MARGIN:
                return margin(isMulti, amount, months, cost);
            case AMOUNT:
                return totalAmount(isMulti, amount, months);
            default:
                return margin(isMulti, amount, months, cost);
        }
    }

    public static String formatCommissionInfo(Deal deal, Commission.Type commissionType) {
        // Only percentage commissions produce text, using the deal's own base or else the saved
        // default; any other type or a null deal gives an empty string.
        if (deal != null && Commission.Type.PERCENTAGE.equals(commissionType)) {
            Context context = Application.getContext();
            Commission.Base base = deal.getCommissionBase() != null ? deal.getCommissionBase() :
                    SharedPrefs.getCommissionBase(context);
            return String.format(
                    "Value %s%s based on %s",
                    SharedPrefs.getCurrencySymbol(context),
                    Utils.formatViewAmount(ExceptionHelper.nullToZero(deal.getCommission())),
                    base.toString()
            );
        } else {
            return "";
        }
    }

    public static String formatCommissionInfo(Deal deal, Commission.Type commissionType,
                                              Commission.Base base) {
        if (deal != null && Commission.Type.PERCENTAGE.equals(commissionType)) {
            // Builds the same text but with the caller's base, which must be non-null for
            // percentage commissions.
            return String.format(
                    "Value %s%s based on %s",
                    SharedPrefs.getCurrencySymbol(Application.getContext()),
                    Utils.formatViewAmount(ExceptionHelper.nullToZero(deal.getCommission())),
                    base.toString()
            );
        } else {
            return "";
        }
    }

    @VisibleForTesting
    public static String formatCommissionValue(Commission.Type commissionType, Deal deal) {
        if (deal == null) {
            return "";
        }

        if (commissionType == null || Commission.Type.NONE.equals(commissionType)) {
            commissionType = Commission.Type.PERCENTAGE; //Avoid empty fields
        }

        Double value = null;
        Context context = Application.getContext();

        switch (commissionType) {
            case NONE:
                break;
            case PERCENTAGE:
                // A stored percentage wins; otherwise the saved default percentage from
                // SharedPrefs is shown.
                value = deal.getCommissionPercentage() != null ? deal.getCommissionPercentage() :
                        ((double) SharedPrefs.getCommissionPercentage(context));
                break;
            case ABSOLUTE:
                // A commission of zero or below is shown as 0.
                value = deal.getCommission() > 0 ? deal.getCommission() : ((double) 0);
                break;
        }

        return Utils.formatEditAmount(value, true);
    }

    @VisibleForTesting
    public static String formatTotalCostMarginInfo(Context context, boolean isMulti, Deal deal) {
        if (deal == null) {
            return "";
        }

        String currencySymbol = SharedPrefs.getCurrencySymbol(Application.getContext());

        // The totals use amountWithItems and costWithItems, with the caller's isMulti flag.
        double totalAmount = totalAmount(isMulti, deal.amountWithItems(), deal.getMonths());
        double totalCost = totalCost(isMulti, deal.costWithItems(), deal.getMonths());
        double margin = margin(isMulti, deal.amountWithItems(), deal.getMonths(), deal.costWithItems());

        // Multi deals show the total, plus cost and margin when cost is enabled, while single
        // deals show only the margin. Example: a multi deal at 100 per month over 12 months with
        // cost 40 shows Total 1200, Cost 480 and Margin 720.
        if (isMulti) {
            if (SharedPrefs.getCostEnabled(context)) {
                return String.format(Locale.ENGLISH,
                        "Total %s%s. Cost %s%s. Margin %s%s",
                        currencySymbol,
                        Utils.formatViewAmount(ExceptionHelper.nullToZero(totalAmount)),
                        currencySymbol,
                        Utils.formatViewAmount(ExceptionHelper.nullToZero(totalCost)),
                        currencySymbol,
                        Utils.formatViewAmount(ExceptionHelper.nullToZero(margin))
                );
            } else {
                return String.format(Locale.ENGLISH,
                        "Total %s%s",
                        currencySymbol,
                        Utils.formatViewAmount(ExceptionHelper.nullToZero(totalAmount))
                );
            }
        } else {
            return String.format(Locale.ENGLISH,
                    "Margin %s%s",
                    currencySymbol,
                    Utils.formatViewAmount(ExceptionHelper.nullToZero(margin))
            );
        }
    }

    @VisibleForTesting
    public static int getCommissionInfoVisibility(boolean isMulti, Commission.Type commissionType) {
        // Visible only for multi deals with a percentage commission.
        return isMulti && Commission.Type.PERCENTAGE.equals(commissionType)
                ? View.VISIBLE
                : View.GONE;
    }

    @VisibleForTesting
    public static int getTotalCostMarginInfoVisibility(Context context, boolean isMulti) {
        // Visible when cost is enabled or the deal is multi.
        return SharedPrefs.getCostEnabled(context) || isMulti ? View.VISIBLE : View.GONE;
    }

    @VisibleForTesting
    public static String formatSelectDealItemInfo(Context context, Deal deal) {
        // deal must be non-null. A deal with no items shows the select prompt, one item uses the
        // singular label, and any other count uses the plural, for example 3 followed by the
        // plural string.
        if (!deal.hasDealItems()) {
            return context.getString(R.string.deal_select_item);
        } else {
            int dealItemsSize = deal.getDealItems().size();

            return dealItemsSize == 1 ?
                    dealItemsSize + " " + context.getString(R.string.deal_item) :
                    dealItemsSize + " " + context.getString(R.string.deal_items);
        }
    }

    @VisibleForTesting
    public static int getCommissionPosition(Deal deal, boolean addItem) {
        return getCommissionPosition(deal, commissionTypes(), addItem);
    }

    @VisibleForTesting
    public static int getCommissionPosition(Deal deal, List<Commission.Type> commissionTypes,
                                            boolean isAddItem) {
        // A null deal is treated as having no commission type.
        Commission.Type commissionType = deal == null ? null : deal.getCommissionType();

        return getCommissionPosition(commissionType, commissionTypes, isAddItem);
    }

    public static int getCommissionPosition(Commission.Type commissionType,
                                            List<Commission.Type> commissionTypes, boolean addItem) {
        // A null or empty list, a null type, or a type without a value gives the first slot: 0, or
        // 1 with addItem. Example: ABSOLUTE in the default list with addItem gives 2, and a type
        // missing from the list gives -1 plus the offset.
        return commissionTypes == null || commissionTypes.isEmpty() || commissionType == null ||
                !commissionType.hasValue() ?
                (addItem ? 1 : 0) :
                commissionTypes.indexOf(commissionType) + (addItem ? 1 : 0);
    }
}
