/*
 * Wraps one Action in a final field so it can be handed on as a selection message.
 */
package com.dradenor.android.contacts.action.event;

import com.dradenor.models.Action;

public class SelectActionEvent {
    private final Action mAction;

    public SelectActionEvent(Action action) {
        mAction = action;
    }

    public Action getAction() {
        return mAction;
    }
}
