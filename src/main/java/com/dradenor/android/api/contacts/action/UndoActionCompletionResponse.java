/*
 * Immutable result carrying the uncompleted Action produced by UndoActionCompletionCommand, read
 * back through getUncompletedAction.
 */
package com.dradenor.android.api.contacts.action;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Action;

public class UndoActionCompletionResponse extends BaseResult {

    private final Action mUncompletedAction;

    public UndoActionCompletionResponse(Action uncompletedAction) {
        mUncompletedAction = uncompletedAction;
    }

    public Action getUncompletedAction() {
        return mUncompletedAction;
    }
}
