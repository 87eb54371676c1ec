/*
 * Immutable outcome of SaveSingleContactCommand, holding true only when every contact write
 * succeeded, plus the listing id passed through from the command (-1 when none was given).
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SaveSingleContactResult extends BaseResult {

    private final boolean mSaved;
    private final int mListingId;


    public SaveSingleContactResult(final boolean saved) {
        this(saved, -1);
    }


    public SaveSingleContactResult(final boolean saved, final int listingId) {
        mSaved = saved;
        mListingId = listingId;
    }


    public boolean isSaved() {
        return mSaved;
    }


    public int getListingId() {
        return mListingId;
    }
}
