/*
 * Feeds a RecyclerView from a list of SavedActionsList rows that the adapter holds by reference.
 * RecyclerView asks getItemViewType for each position, onCreateViewHolder inflates the matching
 * layout, and onBindViewHolder casts the holder and binds the single or group action. Callers
 * change the data either by swapping the whole list or by patching one row in place. Each update
 * method then issues its own notify call.
 */
package com.dradenor.android.contacts.promote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.R;
import com.dradenor.android.contacts.promote.item.GroupSavedAction;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.contacts.promote.item.SavedActionsList;
import com.dradenor.android.contacts.promote.item.SingleSavedAction;

import java.util.List;

/**
 * Adapter over SavedActionsList rows. Each row's getViewType picks the holder: a single-action row
 * or a group row.
 */
public class SavedActionsAdapter extends RecyclerView.Adapter {
    private static final String TAG = "SavedActionsAdapter";

    private Context context;
    /**
     * This is the caller's list, not a copy. Any change made to it directly shows in getItemCount
     * and binding, but the RecyclerView only redraws after a notify call.
     */
    private List<SavedActionsList> savedActionsList;
    /**
     * Passed unchanged to every bind call. Nothing after the constructor changes it.
     */
    private boolean isAddActionMode;

    public SavedActionsAdapter(Context context, List<SavedActionsList> savedActionsList, boolean isAddActionMode) {
        this.savedActionsList = savedActionsList;
        this.context = context;
        this.isAddActionMode = isAddActionMode;
    }

    @Override
    public int getItemCount() {
        return savedActionsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return savedActionsList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this generic overload, and the cast routes the call to the typed
        // overload below. Every non-null holder from onCreateViewHolder is a
        // SavedActionViewHolder, so the cast holds for them.
        onBindViewHolder((SavedActionViewHolder) holder, position);
    }

    public void updateFullSavedActionList(List<SavedActionsList> list) {
        this.savedActionsList = list;
        // The new list may differ in size and order from the old one, so every row is redrawn.
        notifyDataSetChanged();
    }

    /**
     * Replaces the group inside the row at that position, then redraws every row. By contrast,
     * updateSingleAction redraws only its own row.
     */
    public void updateList(int position, GroupSavedAction groupSavedAction) {
        this.savedActionsList.get(position).setSavedActionGroupList(groupSavedAction);
        notifyDataSetChanged();
    }

    public void updateSingleAction(int position, SingleSavedAction singleSavedAction) {
        this.savedActionsList.get(position).setSingleSavedAction(singleSavedAction);
        notifyItemChanged(position);
    }

    /**
     * The holder's class decides which row field is read and which bind overload runs. An empty
     * query means no search text is passed to the holder. A holder of any other class gets no bind
     * call.
     */
    public void onBindViewHolder(SavedActionViewHolder holder, int position) {
        if (holder instanceof SingleSavedActionViewHolder)
            holder.bind(position, context, savedActionsList.get(position).getSingleSavedAction(), "", isAddActionMode);
        else if (holder instanceof GroupSavedActionViewHolder)
            holder.bind(position, context, savedActionsList.get(position).getGroupSavedAction(), "", isAddActionMode);
    }

    @Override
    public SavedActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // These cases must match the values returned by SavedActionsList.getViewType. Only these
        // two are handled.
        switch (viewType) {
            case AdapterHelper.VIEW_TYPE_SAVED_SINGLE_ACTION:
                return new SingleSavedActionViewHolder(LayoutInflater.from(context)
                        .inflate(
                                R.layout.saved_action_item,
                                parent,
                                false));

            case AdapterHelper.VIEW_TYPE_SAVED_GROUP_ACTION:
                return new GroupSavedActionViewHolder(LayoutInflater.from(context)
                        .inflate(
                                R.layout.saved_action_group_item,
                                parent,
                                false));

            default:
                return null;
        }
    }
}
