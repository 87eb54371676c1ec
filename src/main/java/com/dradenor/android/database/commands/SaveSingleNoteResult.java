/*
 * Outcome of a note save, holding the note, the saved flag and the listing id. The one-argument
 * constructor passes a null note and a listing id of -1, so getNote may return null.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;
import com.dradenor.models.Note;

public class SaveSingleNoteResult extends BaseResult {

    private final Note mNote;
    private final boolean mSaved;
    private final int mListingId;


    public SaveSingleNoteResult(final boolean saved) {
        this(null, saved, -1);
    }


    public SaveSingleNoteResult(final Note note, final boolean saved, final int listingId) {
        this.mNote = note;
        this.mSaved = saved;
        this.mListingId = listingId;
    }


    public Note getNote() {
        return mNote;
    }


    public boolean isSaved() {
        return mSaved;
    }


    public int getListingId() {
        return mListingId;
    }
}
