/*
 * Backs a RecyclerView of search results, where each SearchSavedActionsList row holds either a
 * queued item or a SavedActionsList with a single or group action. The adapter edits the list it
 * was given in place, so clear and updateSearchFilter also change the caller's list. Binding picks
 * the overload from the holder class and passes the current query to single and group rows.
 * updateGroup copies a changed group into every row with the same group id, and
 * updateFullSavedActionList redraws the single and group rows.
 */
package com.dradenor.android.contacts.promote.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.R;
import com.dradenor.android.contacts.promote.item.GroupSavedAction;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.contacts.promote.item.SearchSavedActionsList;

import java.util.ArrayList;

/**
 * Search adapter that adds queued rows to the single and group rows. It keeps the same list object
 * that was passed to the constructor.
 */
public class SearchSavedActionAdapter extends RecyclerView.Adapter {
    private static final String TAG = "SearchSavedActionAdapter";
    private Context context;
    /**
     * Same object the constructor received. It is emptied and refilled in place, never replaced.
     */
    private ArrayList<SearchSavedActionsList> searchSavedActionsLists;
    /**
     * Sent to single and group binds. Only updateSearchFilter changes it after construction.
     */
    private String query;
    private boolean isAddActionMode;


    public SearchSavedActionAdapter(Context context, ArrayList<SearchSavedActionsList> searchSavedActionsLists, String query, boolean isAddActionMode) {
        this.context = context;
        this.searchSavedActionsLists = searchSavedActionsLists;
        this.query = query;
        this.isAddActionMode = isAddActionMode;
    }

    public void clear() {
        // Also empties the caller's list, because the field refers to that same object.
        this.searchSavedActionsLists.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return searchSavedActionsLists.size();
    }

    @Override
    public int getItemViewType(int position) {
        return searchSavedActionsLists.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((SavedActionViewHolder) holder, position);
    }

    /**
     * Redraws only rows whose SavedActionsList has a single or a group action. For rows [single,
     * group, neither], this notifies positions 0 and 1 and skips 2.
     */
    public void updateFullSavedActionList() {
        for (int i = 0; i < searchSavedActionsLists.size(); i++) {
            if (searchSavedActionsLists.get(i).getSavedActionsList().getSingleSavedAction() != null)
                notifyItemChanged(i);
            else if (searchSavedActionsLists.get(i).getSavedActionsList().getGroupSavedAction() != null)
                notifyItemChanged(i);

        }
    }

    /**
     * Matches rows by group id, not by position, so every group row with that id gets the new
     * group. All rows are then redrawn.
     */
    @SuppressLint("LongLogTag")
    public void updateGroup(int position, GroupSavedAction groupSavedAction) {
        // The view type is checked first, so the && stops before getGroupSavedAction().getId() on
        // any row that is not a group row.
        for (int i = 0; i < searchSavedActionsLists.size(); i++) {
            if (searchSavedActionsLists.get(i).getViewType() == AdapterHelper.VIEW_TYPE_SAVED_GROUP_ACTION
                    &&
                    searchSavedActionsLists.get(i).getSavedActionsList().
                            getGroupSavedAction().getId().equals(groupSavedAction.getId())
            )
                searchSavedActionsLists.get(i).getSavedActionsList().setSavedActionGroupList(groupSavedAction);
        }
        // A full redraw, because any number of rows may have received the new group.
        notifyDataSetChanged();
    }


    public void updateSearchFilter(ArrayList<SearchSavedActionsList> arrayList, String query) {
        this.query = query;
        // arrayList must be a different object from searchSavedActionsLists. If it were the same
        // list, clear would empty it before addAll, leaving no rows.
        this.searchSavedActionsLists.clear();
        this.searchSavedActionsLists.addAll(arrayList);


        notifyDataSetChanged();
    }

    /**
     * Queued holders get the queued item without a query. Single and group holders get the item
     * from the wrapped SavedActionsList together with the current query. A holder matching none of
     * the three classes stays unbound.
     */
    public void onBindViewHolder(SavedActionViewHolder holder, int position) {
        if (holder instanceof QueuedActionViewHolder) {
            holder.bind(position, context, searchSavedActionsLists.get(position).getSavedActionQueuedItem(), isAddActionMode);
        } else if (holder instanceof SingleSavedActionViewHolder)
            holder.bind(position, context, searchSavedActionsLists.get(position).getSavedActionsList().
                    getSingleSavedAction(), query, isAddActionMode);
        else if (holder instanceof GroupSavedActionViewHolder)
            holder.bind(position, context, searchSavedActionsLists.get(position).getSavedActionsList().
                    getGroupSavedAction(), query, isAddActionMode);

    }


    @Override
    public SavedActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These cases must match SearchSavedActionsList.getViewType. The queued, single and group
        // types are the only ones handled.
        switch (viewType) {

            case AdapterHelper.VIEW_TYPE_SAVED_SINGLE_ACTION:
                return new SingleSavedActionViewHolder(LayoutInflater.from(context)
                        .inflate(
                                R.layout.saved_action_item,
                                parent,
                                false));

            case AdapterHelper.VIEW_TYPE_SAVED_QUEUED_ACTION:
                return new QueuedActionViewHolder(LayoutInflater.from(context)
                        .inflate(
                                2131558707,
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
