/*
 * Lays out the pipeline list as a map from adapter positions to rows: an optional pipeline-name
 * label, then the pending deals, then a divider text and the other deals, then one invalid deal.
 * The constructor and map() rebuild the map and the label and divider positions from a DealList
 * and a map of locally edited deals. Edited deals are pinned at their recorded original positions,
 * and every other row steps around those reserved slots. get, size and the position getters read
 * the result. Whether the label appears depends on the current pipeline mode, the
 * multiple-pipelines preference and the account's pipeline right.
 */
package com.dradenor.android.deals.pipeline;

import android.content.Context;

import com.dradenor.android.Application;
import com.dradenor.android.PagingStateManager;
import com.dradenor.android.R;
import com.dradenor.android.deals.EditedDealInfo;
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreference;
import com.dradenor.android.focusmode.data.source.preference.filters.FiltersPreferenceImpl;
import com.dradenor.android.preferences.SharedPrefs;
import com.dradenor.android.utilities.rights.AccountRightsHelper;
import com.dradenor.models.Deal;
import com.dradenor.models.DealList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DealsPositionMapper {

    private static final String TAG = DealsPositionMapper.class.getSimpleName();
    /**
     * Resolved once when the class loads, which requires Application.getContext() to be usable by
     * then.
     */
    private static final String DIVIDER_TEXT = getContext().getString(R.string.cuc_deals_no_value);
    /**
     * Static, so it is shared by every instance; only printDebug increments it.
     */
    private static int counter = 0;
    /**
     * Keys are positions. Edited deals are inserted last, so iteration order need not follow key
     * order.
     */
    private final LinkedHashMap<Integer, Object> itemsMap;
    /**
     * -1 means no label or no divider is present.
     */
    private int labelPosition, dividerPosition;

    public DealsPositionMapper(DealList dealList, Map<String, EditedDealInfo> editedDealsInfo){
        itemsMap = new LinkedHashMap<>();
        labelPosition = -1;
        dividerPosition = -1;
        map(dealList, editedDealsInfo);
    }

    private static Context getContext() {
        return Application.getContext();
    }

    private void resetState() {
        itemsMap.clear();
        labelPosition = -1;
        dividerPosition = -1;
    }

    public Object get(int position){
        return itemsMap.get(position);
    }

    public int getDividerPosition(){
        return dividerPosition;
    }

    /**
     * Returns the live map, so a caller's changes alter this mapper's state.
     */
    public LinkedHashMap<Integer, Object> getItemsMap(){
        return itemsMap;
    }

    public int getLabelPosition(){
        return labelPosition;
    }

    /**
     * Inspects the DealList object and places each deal/divider/label
     * into a map at an appropriate index.
     * A divider position is the index of the divider, which is added to separate
     * pending deals from others: first pending, then other.
     * @param dealList deals to place
     * @param editedDealsInfo local changes; edited deals are put back at their original positions
     */
    public void map(DealList dealList, Map<String, EditedDealInfo> editedDealsInfo){

        // Resetting first means a null input leaves an empty map with both positions at -1, rather
        // than the previous layout.
        resetState();

        if (dealList == null || editedDealsInfo == null) {
            return;
        }

        List<Deal> pendingDeals = new ArrayList<>();
        List<Deal> otherDeals = new ArrayList<>();
        List<Deal> editedDeals = new ArrayList<>();
        List<Integer> originalPositions = new ArrayList<>();

        // Each invalid deal overwrites the one before, so only the last invalid deal in the list
        // is placed.
        Deal invalidDeal = null;

        for (Deal deal : dealList.getList()) {
            if (!deal.isValid()) {
                invalidDeal = deal;
                continue;
            }
            // An edited deal is grouped by the pending flag it originally had, while an unedited
            // deal is grouped by its status being "pending". As a result, an edited deal stays in
            // its original group even if its status changed.
            Boolean hasBeenEdited = null;
            if (!editedDealsInfo.isEmpty() && editedDealsInfo.containsKey(deal.getId())) {
                editedDeals.add(deal);
                // originalPositions grows in step with editedDeals, so the same index pairs a deal
                // with its slot.
                originalPositions.add(editedDealsInfo.get(deal.getId()).getOriginalPosition());
                hasBeenEdited = editedDealsInfo.get(deal.getId()).isOriginalPending();
            }
            if (hasBeenEdited == null){
                hasBeenEdited = "pending".equals(deal.getStatus());
            }
            if(hasBeenEdited){
                pendingDeals.add(deal);
            } else {
                otherDeals.add(deal);
            }
        }

        int index = 0;
        // When shown, the label takes position 0 and placement starts at 1.
        boolean showLabel = shouldShowLabel(pendingDeals, otherDeals);

        if (showLabel) {
            FiltersPreference filtersPreference = new FiltersPreferenceImpl();
            labelPosition = 0;
            // The label value is the pipeline name from the filters preference, with the
            // all-pipelines string passed as its argument.
            itemsMap.put(0, filtersPreference.retrievePipelineName(getContext().getString(R.string.tm_all_pipelines)));

            index++;
        }

        if(!pendingDeals.isEmpty()){
            for (Deal deal : pendingDeals) {
                if (!editedDeals.isEmpty()) {
                    // Steps past the slots reserved for edited deals. Edited deals are skipped here
                    // and placed by the final loop.
                    while (originalPositions.contains(index)) {
                        index++;
                    }
                    if (editedDeals.contains(deal)) {
                        continue;
                    }
                }
                // When there are no edited deals, originalPositions is empty as well, so every
                // skip loop does nothing and rows fill consecutive positions.
                itemsMap.put(index, deal);
                index++;
            }
        }

        if(!otherDeals.isEmpty()){
            // The divider is added only when at least one non-pending deal exists; otherwise
            // dividerPosition stays -1. It too steps past the slots reserved for edited deals.
            while (originalPositions.contains(index)) {
                index++;
            }
            // Only set here, so it stays -1 when every deal is pending.
            dividerPosition = index;
            itemsMap.put(index, DIVIDER_TEXT);
            index++;
            for (Deal deal : otherDeals) {
                if (!editedDeals.isEmpty()){
                    while (originalPositions.contains(index)) {
                        index++;
                    }
                    if(editedDeals.contains(deal)){
                        continue;
                    }
                }
                itemsMap.put(index, deal);
                index++;
            }
        }

        // The invalid deal goes after all other rows, at the next slot that is not reserved.
        if (invalidDeal != null) {
            while (originalPositions.contains(index)) {
                index++;
            }
            itemsMap.put(index, invalidDeal);
        }

        // Worked example with no label: pending A, edited pending B with original position 1, and
        // other deal C. A goes to 0; B's slot 1 is skipped; the divider goes to 2 and C to 3; this
        // loop then puts B at 1.
        for (int originalPosition : originalPositions) {
            itemsMap.put(originalPosition,
                    editedDeals.get(originalPositions.indexOf(originalPosition)));
        }
    }

    public void printDebug() {
        // Increments the static counter shared by every instance.
        counter += 1;

        String toString = "";

        for (Map.Entry<Integer, Object> entry : itemsMap.entrySet()) {
            Integer key = entry.getKey();
            Object value = entry.getValue();

            String string = "";
            if (value != null) {
                if (value instanceof Deal) {
                    Deal deal = (Deal) value;
                    string = deal.getName();
                } else {
                    string = value.toString();
                }
            }

            toString += "\n    k/v = " + key + "/" + string;
        }
    }

    public int size() {
        return itemsMap.size();
    }

    private boolean shouldShowLabel(List<Deal> pendingDeals, List<Deal> otherDeals) {
        // Reads the current pipeline mode, the multiple-pipelines preference and the account's
        // pipeline right, then delegates.
        return shouldShowLabel(pendingDeals, otherDeals, SharedPrefs.getCurrentPipelineMode(getContext()),
                SharedPrefs.getMultiplePipelines(getContext()), AccountRightsHelper.seesPipeline());
    }

    private boolean shouldShowLabel(List<Deal> pendingDeals, List<Deal> otherDeals, int mode, boolean isMultiplePipelines, boolean seesPipeline) {
        // Search mode never shows the label. MODE_ALL and MODE_FILTER show it only with multiple
        // pipelines and the pipeline right. Any other mode throws IllegalArgumentException, which
        // propagates out of map() and the constructor.
        switch (mode) {
            case PagingStateManager.MODE_ALL: {
                break;
            }
            case PagingStateManager.MODE_SEARCH: {
                return false;
            }
            case PagingStateManager.MODE_FILTER: {
                break;
            }
            default: {
                throw new IllegalArgumentException("Invalid pipeline mode!");
            }
        }

        return isMultiplePipelines && seesPipeline;
    }
}
