package com.dradenor.android.api.contacts.action;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Action;

/**
 * Immutable holder for the action returned by the complete call, exposed through getAction.
 */
public class CompleteActionResponse extends BaseResult {
    private final Action mAction;

    public CompleteActionResponse(Action action) {
        mAction = action;
    }

    public Action getAction() {
        return mAction;
    }
}
