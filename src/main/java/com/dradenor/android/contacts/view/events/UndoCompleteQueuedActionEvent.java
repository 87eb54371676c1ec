/*
 * Wraps one Action, fixed at construction, in the same shape as CompleteQueuedActionEvent; the
 * type tells them apart.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Action;

public class UndoCompleteQueuedActionEvent {
    private final Action action;

    public UndoCompleteQueuedActionEvent(final Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
