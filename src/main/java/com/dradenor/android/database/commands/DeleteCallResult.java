/*
 * Immutable flag for whether a call delete succeeded, created by DeleteCallCommand and read
 * through isDeleted.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class DeleteCallResult extends BaseResult {
    private final boolean mCallDeleted;

    public DeleteCallResult(boolean callDeleted) {
        mCallDeleted = callDeleted;
    }

    public boolean isDeleted() {
        return mCallDeleted;
    }
}
