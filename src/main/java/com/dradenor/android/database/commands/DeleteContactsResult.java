/*
 * Immutable holder for whether the sort table chosen by a DeleteContactsCommand's mode was
 * cleared; false also covers a mode that matched no table.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class DeleteContactsResult extends BaseResult {
    // $members

    private final boolean mDeleted;

    // $constructor

    public DeleteContactsResult(boolean mDeleted) {
        this.mDeleted = mDeleted;
    }

    // $accessors

    public boolean isDeleted() {
        return mDeleted;
    }

}
