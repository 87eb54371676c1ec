/*
 * Wraps one Action, fixed at construction, in the same shape as UndoCompleteQueuedActionEvent.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Action;

public class CompleteQueuedActionEvent {
    private final Action action;

    public CompleteQueuedActionEvent(final Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
