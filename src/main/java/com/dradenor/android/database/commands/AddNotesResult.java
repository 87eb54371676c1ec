/*
 * Immutable flag for whether a batch of notes was saved, as produced by AddNotesCommand from its
 * bulk insert.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class AddNotesResult extends BaseResult {
    private final boolean mNotesSaved;

    public AddNotesResult(boolean notesSaved) {
        mNotesSaved = notesSaved;
    }

    public boolean isNotesSaved() {
        return mNotesSaved;
    }
}
