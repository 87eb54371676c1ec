/*
 * Immutable holder returned by DeleteNewContactPositionCommand. It pairs the outcome of the
 * negative-position delete with the listing id and mode that chose the table. The flag is false
 * when no table matched, since no delete ran then.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class DeleteNewContactPositionResult extends BaseResult {
    // $members

    private final int mListingId;
    private final int mMode;
    private final boolean mDeleted;

    // $constructor

    public DeleteNewContactPositionResult(int mListingId, int mMode, boolean mDeleted) {
        this.mListingId = mListingId;
        this.mMode = mMode;
        this.mDeleted = mDeleted;
    }
    // $accessors

    public int getListingId() {
        return mListingId;
    }

    public int getMode() {
        return mMode;
    }

    public boolean isDeleted() {
        return mDeleted;
    }

}
