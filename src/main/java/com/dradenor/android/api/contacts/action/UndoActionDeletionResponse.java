/*
 * Immutable result carrying the restored Action produced by UndoDeleteActionCommand, returned
 * unchanged by getAction.
 */
package com.dradenor.android.api.contacts.action;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Action;

public class UndoActionDeletionResponse extends BaseResult {

    private final Action action;

    public UndoActionDeletionResponse(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }
}
