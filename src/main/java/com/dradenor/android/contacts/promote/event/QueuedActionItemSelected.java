/*
 * Event carrying one Action, stored in a final field by the constructor and returned unchanged by
 * the getter.
 */
package com.dradenor.android.contacts.promote.event;

import com.dradenor.models.Action;

public class QueuedActionItemSelected {

    private final Action mAction;

    public QueuedActionItemSelected(Action action) {
        mAction = action;
    }

    public Action getAction() {
        return mAction;
    }
}
