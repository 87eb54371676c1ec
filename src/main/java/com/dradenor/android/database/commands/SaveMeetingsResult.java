/*
 * Outcome of a meetings save: whether all meetings were stored, and the listing id the command
 * carried, which is 0 when none was given.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SaveMeetingsResult extends BaseResult {

    private final boolean mSaved;
    private int mListingId;

    public SaveMeetingsResult(final boolean saved, int listingId) {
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
