/*
 * Outcome of saving a note list: whether every note was saved, plus the listing id the command was
 * built with, passed back unchanged.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SaveNotesResult extends BaseResult {
    private final boolean mSaved;
    private int mListingId;

    public int getListingId() {
        return mListingId;
    }

    public SaveNotesResult(boolean saved, int listingId) {
        this.mSaved = saved;
        this.mListingId = listingId;
    }

    public boolean isSaved() {
        return mSaved;
    }
}
