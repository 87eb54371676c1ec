/*
 * Immutable outcome of SaveSingleDealCommand, holding the overall saved flag and the listing id
 * passed through from the command (-1 when none was given).
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SaveSingleDealResult extends BaseResult {

    private final boolean mSaved;
    private final int mListingId;


    public SaveSingleDealResult(final boolean saved) {
        this(saved, -1);
    }


    public SaveSingleDealResult(final boolean saved, final int listingId) {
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
