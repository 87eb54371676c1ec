/*
 * Result of SaveCallsCommand. It holds whether every call was saved and the listing id passed from
 * the command, which is 0 when none was given.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SaveCallsResult extends BaseResult {

    private final boolean mSaved;
    private int mListingId;

    public SaveCallsResult(boolean saved, int listingId){
        mSaved = saved;
        mListingId = listingId;
    }

    public int getListingId() {
        return mListingId;
    }

    public boolean isSaved() {
        return mSaved;
    }
}
