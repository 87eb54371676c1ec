/*
 * Immutable result carrying the Action returned by a promote or swap command, read back through
 * getAction.
 */
package com.dradenor.android.api.contacts.action;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Action;

public class PromoteActionResponse extends BaseResult {

    private final Action mAction;

    public PromoteActionResponse(Action action) {
        mAction = action;
    }

    public Action getAction() {
        return mAction;
    }
}
