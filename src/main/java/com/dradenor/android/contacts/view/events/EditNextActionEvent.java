/*
 * Carries an action plus three independent boolean flags.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Action;

public class EditNextActionEvent {
    private boolean isNewAction;
    private boolean isEditNextAction;
    private boolean isNextActionClosed;
    private final Action mAction;

    /**
     * The booleans are stored as given, so any combination can reach a reader, including all three
     * true. The flag fields are not final, but no method here changes them.
     */
    public EditNextActionEvent(Action action, boolean isNewAction, boolean isEditNextAction, boolean isNextActionClosed) {
        mAction = action;
        this.isNewAction = isNewAction;
        this.isEditNextAction = isEditNextAction;
        this.isNextActionClosed = isNextActionClosed;
    }

    public Action getAction() {
        return mAction;
    }

    public boolean isEditNextAction() {
        return isEditNextAction;
    }

    public boolean isNewAction() {
        return isNewAction;
    }

    public boolean isNextActionClosed() {
        return isNextActionClosed;
    }
}
