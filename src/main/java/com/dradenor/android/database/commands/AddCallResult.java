/*
 * Immutable flag for whether a call insert succeeded, created by AddCallCommand from its insert
 * outcome.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class AddCallResult extends BaseResult {
    private final boolean mCallAdded;

    public AddCallResult(boolean callAdded) {
        mCallAdded = callAdded;
    }

    public boolean isCallAdded() {
        return mCallAdded;
    }
}
