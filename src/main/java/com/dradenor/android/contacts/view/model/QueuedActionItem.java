/*
 * Wraps an action and its owner as a queued-action row in the contact view list, sorted by the
 * action's modification time. The two constructors differ in how they fill the status and the
 * logged-in user id. The two-argument form fixes status to STATUS_NORMAL, while the three-argument
 * form takes the action's server status.
 */
package com.dradenor.android.contacts.view.model;

import org.threeten.bp.Instant;

import com.dradenor.android.contacts.view.IContactViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.models.Action;
import com.dradenor.models.User;

public class QueuedActionItem extends IContactViewItem {

    public static final int STATUS_NORMAL = 1;
    public static final int STATUS_COMPLETED = 2;

    private final Integer status;

    private final Action mAction;
    private final User mOwner;
    private final String loggedUserId;

    /**
     * Leaves the logged-in user id blank and fixes status to STATUS_NORMAL instead of reading it
     * from the action.
     */
    public QueuedActionItem(Action action, User owner) {
        this.mAction = action;
        this.mOwner = owner;
        this.loggedUserId = "";
        this.status = STATUS_NORMAL;
    }

    public Action getAction() {
        return mAction;
    }

    public String getLoggedUserId() {
        return loggedUserId;
    }

    public User getOwner() {
        return mOwner;
    }

    public Integer getStatus() {
        return status;
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_QUEUED_ACTION;
    }

    @Override
    public String toString() {
        return "QueuedActionItem{" +
                "mAction=" + mAction +
                ", mOwner=" + mOwner +
                ", loggedUserId=" + loggedUserId +
                ", status=" + status +
                '}';
    }

    @Override
    public int compareTo(ICustomViewItem another) {

        // Ordered by modification time. Only a NextActionItem or another QueuedActionItem supplies
        // the other value; for any other item myMts is compared with itself.
        Instant myMts = mAction.getModifiedAt();
        Instant anotherMts = myMts;

        if (another instanceof NextActionItem) {
            anotherMts = ((NextActionItem) another).getAction().getModifiedAt();
        } else if (another instanceof QueuedActionItem) {
            anotherMts = ((QueuedActionItem) another).getAction().getModifiedAt();
        }

        // Ascending order puts the earlier modification first: an action modified at 10:00
        // compared with one modified at 11:00 gives a negative value.
        return myMts.compareTo(anotherMts);
    }

    /**
     * Reads status from the action's server status, the same way NextActionItem does.
     */
    public QueuedActionItem(Action action, User owner, String loggedUserId) {
        this.mAction = action;
        this.mOwner = owner;
        this.loggedUserId = loggedUserId;
        status = action.getServerStatus();
    }
}
