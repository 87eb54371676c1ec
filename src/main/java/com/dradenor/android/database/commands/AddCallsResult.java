/*
 * Immutable flag for whether a batch of calls was saved, as produced by AddCallsCommand from its
 * bulk insert.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class AddCallsResult extends BaseResult {
    private final boolean mCallsSaved;

    public AddCallsResult(boolean callsSaved) {
        mCallsSaved = callsSaved;
    }

    public boolean isCallsSaved() {
        return mCallsSaved;
    }
}
