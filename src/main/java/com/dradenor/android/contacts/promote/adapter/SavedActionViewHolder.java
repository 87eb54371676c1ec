/*
 * Base holder for saved-action rows in which every bind overload is an empty default, so a
 * subclass overrides only the overloads it needs. SavedActionsAdapter and SearchSavedActionAdapter
 * cast to this type and call the overload that matches the row data they pass. Java picks that
 * overload from the argument types at compile time.
 */
package com.dradenor.android.contacts.promote.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.contacts.promote.item.GroupSavedAction;
import com.dradenor.android.contacts.promote.item.SavedActionQueuedItem;
import com.dradenor.android.contacts.promote.item.SingleSavedAction;

public abstract class SavedActionViewHolder extends RecyclerView.ViewHolder {

    public SavedActionViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * SavedActionsAdapter calls this with an empty query string, and SearchSavedActionAdapter
     * calls it with its current search query.
     */
    public void bind(int position, Context context, SingleSavedAction singleSavedAction, String query, boolean isAddActionMode) {}

    public void bind(int position, Context context, GroupSavedAction groupSavedAction, String query, boolean isAddActionMode) {

    }

    public void bind(int position, Context context, SingleSavedAction singleSavedAction) {
    }

    public void bind(int position, Context context, GroupSavedAction groupSavedAction) {
    }

    /**
     * Used only for QueuedActionViewHolder rows in SearchSavedActionAdapter, which pass no query.
     */
    public void bind(int position, Context context, SavedActionQueuedItem queuedItem, boolean isAddActionMode) {
    }

}
