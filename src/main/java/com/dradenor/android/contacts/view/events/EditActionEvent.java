/*
 * Pairs an action with a flag. isEditAction returns the boolean exactly as passed in, with no
 * check against the action.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Action;

public class EditActionEvent {
    private final Action mAction;
    private final boolean isEditAction;

    public EditActionEvent(Action action, boolean isEditAction) {
        mAction = action;
        this.isEditAction = isEditAction;
    }

    public Action getAction() {
        return mAction;
    }

    public boolean isEditAction() {
        return isEditAction;
    }
}
