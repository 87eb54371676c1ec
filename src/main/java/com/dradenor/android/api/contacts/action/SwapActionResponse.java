/*
 * Immutable holder for one Action, stored as given and returned by getAction.
 */
package com.dradenor.android.api.contacts.action;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Action;

public class SwapActionResponse extends BaseResult {

    private final Action mAction;

    public SwapActionResponse(Action action) {
        mAction = action;
    }

    public Action getAction() {
        return mAction;
    }
}
