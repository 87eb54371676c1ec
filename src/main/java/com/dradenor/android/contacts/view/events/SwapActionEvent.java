/*
 * Carries an action, its adapter position and an owner user, all final. It has the same layout as
 * DeleteActionEvent and PromoteActionEvent.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Action;
import com.dradenor.models.User;

public class SwapActionEvent {

    private final Action mAction;
    private final int mAdapterPosition;
    private final User mOwner;

    /**
     * The constructor takes the position first, before the action and the owner.
     */
    public SwapActionEvent(int adapterPosition, Action action, User owner) {
        mAdapterPosition = adapterPosition;
        mAction = action;
        mOwner = owner;
    }

    public Action getAction() {
        return mAction;
    }

    public int getAdapterPosition() {
        return mAdapterPosition;
    }

    public User getOwner() {
        return mOwner;
    }
}
