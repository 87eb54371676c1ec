/*
 * Feeds a RecyclerView with one combined list: queued actions first, then a suggested-actions
 * header followed by predefined actions. Each source keeps a pair of index-aligned lists, one of
 * items and one of suffix strings. Every setter rebuilds its pair and then calls
 * notifyListChanged, which copies both pairs into the combined lists that binding reads by
 * position. View types come from the items themselves and decide the layout and which views the
 * holder binds.
 */
package com.dradenor.android.contacts.promote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.R;
import com.dradenor.android.contacts.action.ActionFormHelper;
import com.dradenor.android.contacts.promote.item.ActionDividerItem;
import com.dradenor.android.contacts.promote.item.ActionItem;
import com.dradenor.android.contacts.promote.ActionWithUserModel;
import com.dradenor.android.contacts.promote.item.PredefinedActionItem;
import com.dradenor.android.contacts.promote.item.QueuedActionItem;
import com.dradenor.models.internal.PredefinedAction;

import java.util.ArrayList;
import java.util.List;

public class ActionsAdapter extends RecyclerView.Adapter {
    public static final int DIVIDER_VIEW_TYPE = 0;
    public static final int QUEUED_ACTION_VIEW_TYPE = 1;
    public static final int PREDEFINED_ACTION_VIEW_TYPE = 2;

    private final Context mContext;
    private String mContactFirstName;

    /**
     * mActionItems and mAdditionalItems must stay the same length and aligned by position, because
     * onBindViewHolder reads both at the same index.
     */
    private final ArrayList <ActionItem> mActionItems;
    private final ArrayList <String> mAdditionalItems;

    private final ArrayList <ActionItem> mQueuedActionItems;
    private final ArrayList <String> mAdditionalQAItems;

    private final ArrayList <ActionItem> mPredefinedActionItems;
    private final ArrayList <String> mAdditionalPAItems;

    private final LayoutInflater mInflater;

    public ActionsAdapter(Context context) {
        mContactFirstName = "name";
        mContext = context;

        mActionItems = new ArrayList <>();
        mAdditionalItems = new ArrayList <>();

        mQueuedActionItems = new ArrayList <>();
        mAdditionalQAItems = new ArrayList <>();

        mPredefinedActionItems = new ArrayList <>();
        mAdditionalPAItems = new ArrayList <>();

        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Rebuilds both combined lists from scratch in queued-then-predefined order and redraws every
     * row. The per-source pairs stay untouched, so either source can be replaced on its own.
     */
    private void notifyListChanged() {
        mActionItems.clear();
        mAdditionalItems.clear();

        mActionItems.addAll(mQueuedActionItems);
        mAdditionalItems.addAll(mAdditionalQAItems);

        mActionItems.addAll(mPredefinedActionItems);
        mAdditionalItems.addAll(mAdditionalPAItems);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mActionItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mActionItems.get(position).getItemViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ActionViewHolder) holder, position);
    }

    /**
     * Only affects predefined actions set afterwards, because the name is substituted into their
     * text when setPredefinedActions builds the items.
     */
    public void setContactName(String contactFirstName) {
        mContactFirstName = contactFirstName;
    }

    public void setPredefinedActions(List <PredefinedAction> predefinedActions) {
        mPredefinedActionItems.clear();
        mAdditionalPAItems.clear();

        mPredefinedActionItems.add(
            new ActionDividerItem(mContext.getString(R.string.action_dialog_header_suggested_actions)));
        // The header gets an empty suffix so that the suffix list stays index-aligned with the
        // items.
        mAdditionalPAItems.add("");

        for (PredefinedAction predefinedAction : predefinedActions) {
            // Builds a suffix from the plural resource for the day count, wrapped in two spaces
            // and brackets, with every period removed. A plural text of, say, "in 3 d." would
            // become "  [in 3 d]".
            final String days =
                ("  [" + mContext.getResources()
                        .getQuantityString(R.plurals.days_later_suffix,
                            predefinedAction.getDays(), predefinedAction.getDays()) + "]")
                    .replace(".", "");
            mAdditionalPAItems.add(days);

            final String text = ActionFormHelper
                .replaceFirstName(predefinedAction.getText(), mContactFirstName);
            final PredefinedActionItem predefinedActionItem =
                new PredefinedActionItem(text, predefinedAction);
            mPredefinedActionItems.add(predefinedActionItem);
        }

        notifyListChanged();
    }

    public void setQueuedActions(List <ActionWithUserModel> actions) {
        mQueuedActionItems.clear();
        mAdditionalQAItems.clear();

        for (ActionWithUserModel actionWithUser: actions) {
            final String text = actionWithUser.getAction().getText();
            final QueuedActionItem queuedActionItem =
                new QueuedActionItem(text, actionWithUser.getAction());
            mQueuedActionItems.add(queuedActionItem);

            // Queued rows carry no extra suffix, only a placeholder that keeps the two lists
            // aligned.
            mAdditionalQAItems.add("");
        }

        notifyListChanged();
    }

    public void onBindViewHolder(ActionViewHolder holder, int position) {
        final ActionItem actionItem = mActionItems.get(position);

        // Every row, headers included, gets the action_dialog_action_later string appended after
        // its suffix. ActionViewHolder styles that whole tail only on non-header rows.
        holder.setText(
            actionItem.getDisplayText(),
            mAdditionalItems.get(position) + mContext.getString(R.string.action_dialog_action_later));

        // setDate runs only for QueuedActionItem, and the holder has a date view only when created
        // for QUEUED_ACTION_VIEW_TYPE, so those two must correspond.
        if (actionItem instanceof QueuedActionItem) {
            holder.setDate(mContext, ((QueuedActionItem) actionItem).getAction());
        }

        // Reassigned on every bind so that a recycled view triggers the item now at its position.
        holder.itemView.setOnClickListener(v -> actionItem.onSelected());
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutRes;
        // Both action types share one row layout, while headers use their own.
        switch (viewType) {
            case DIVIDER_VIEW_TYPE:
                layoutRes = R.layout.promote_dialog_item_header;
                break;
            case QUEUED_ACTION_VIEW_TYPE:
            case PREDEFINED_ACTION_VIEW_TYPE:
                layoutRes = R.layout.item_promote_dialog;
                break;
            default:
                layoutRes = -1;
                break;
        }

        View v = mInflater.inflate(layoutRes, parent, false);
        ActionViewHolder holder = new ActionViewHolder(v, viewType);
        v.setTag(holder);
        return holder;
    }
}
