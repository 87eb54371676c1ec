/*
 * RecyclerView adapter that shows a list of ActionEntity items. It creates rows through
 * ActionSelectedBinder.inflate and hands each row its item plus a contact first name and three
 * flags fixed at construction, so every bound row sees the same four values. The list is kept by
 * reference rather than copied, so removeActionAtPosition also shrinks the list the caller passed
 * in.
 */
package com.dradenor.android.contacts.action.actionselectionconfirmation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.contacts.action.entity.ActionEntity;
import com.dradenor.android.contacts.action.nextaction.ActionListAdapter;
import com.dradenor.android.contacts.action.nextaction.ActionListViewHolder;

import java.util.List;

public class ActionSelectedAdapter extends RecyclerView.Adapter<ActionListViewHolder> {

    /**
     * The log tag is taken from ActionListAdapter's simple name, not from this class.
     */
    private static final String TAG = ActionListAdapter.class.getSimpleName();
    private final Context context;
    private final String contactFirstName;
    private final boolean isUserHasNextAction;
    private final boolean isEditNextAction;
    private final boolean isActionAssigneeEqualSelectedAssignee;
    private final LayoutInflater inflater;
    private final List<ActionEntity> actionItems;

    public ActionSelectedAdapter(final Context context, List<ActionEntity> actionItems, String contactFirstName, boolean isUserHasNextAction,
            boolean isEditNextAction, boolean isActionAssigneeEqualSelectedAssignee) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.actionItems = actionItems;
        this.contactFirstName = contactFirstName;
        this.isUserHasNextAction = isUserHasNextAction;
        this.isEditNextAction = isEditNextAction;
        this.isActionAssigneeEqualSelectedAssignee = isActionAssigneeEqualSelectedAssignee;
    }

    @Override
    public int getItemCount() {
        return actionItems.size();
    }

    /**
     * Removes the item, then notifies RecyclerView twice: notifyItemRemoved animates the gap, and
     * notifyItemRangeChanged rebinds every later row so the position each holder received in bind
     * matches its new index. Example: with 5 items, removing position 1 leaves 4, and rows 1 to 3
     * are rebound (count 4 - 1 = 3). An out-of-range position throws from List.remove before
     * either notify call runs.
     */
    public void removeActionAtPosition(int position) {
        actionItems.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, actionItems.size() - position);
    }

    @Override
    public void onBindViewHolder(ActionListViewHolder holder, int position) {
        final ActionEntity action = actionItems.get(position);
        // The adapter position is passed into bind, which is why later rows must be rebound after
        // a removal.
        holder.bind(position, context, action, contactFirstName, isUserHasNextAction, isEditNextAction, isActionAssigneeEqualSelectedAssignee);
    }

    @Override
    public ActionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is ignored.
        return ActionSelectedBinder.inflate(inflater, parent);
    }
}
