/*
 * Immutable holder for the Action that SaveActionCommand reports as its outcome, returned by
 * getAction.
 */
package com.dradenor.android.api.contacts.action;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Action;

public class SaveActionResult extends BaseResult {

    private final Action mAction;

    public SaveActionResult(Action action) {
        mAction = action;
    }

    public Action getAction() {
        return mAction;
    }
}
