/*
 * Immutable outcome of a contacts save: whether it succeeded, and the listing id it was for, which
 * is -1 when the one-argument constructor is used.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SaveContactsResult extends BaseResult {

    private final int mListingId;
    private final boolean mSaved;

    public SaveContactsResult(final boolean saved) {
        this(-1, saved);
    }

    public SaveContactsResult(final int listingId, final boolean saved) {
        mListingId = listingId;
        mSaved = saved;
    }

    public int getListingId() {
        return mListingId;
    }

    public boolean isSaved() {
        return mSaved;
    }
}
