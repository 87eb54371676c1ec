/*
 * Wraps one Action reference, fixed at construction and returned unchanged by getAction.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Action;

public class CompleteNextActionEvent {

    private final Action mAction;

    public CompleteNextActionEvent(Action action) {
        mAction = action;
    }

    public Action getAction() {
        return mAction;
    }
}
