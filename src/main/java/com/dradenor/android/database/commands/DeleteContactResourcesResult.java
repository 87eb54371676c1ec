/*
 * Immutable holder for the one flag a DeleteContactResourcesCommand returns: true only when all
 * thirteen dependent-table deletes reported true.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class DeleteContactResourcesResult extends BaseResult {
    // $members

    private final boolean mDeleted;

    // $constructor

    public DeleteContactResourcesResult(boolean mDeleted) {
        this.mDeleted = mDeleted;
    }

    // $accessors

    public boolean isDeleted() {
        return mDeleted;
    }

}
