/*
 * Holds the note returned by SaveNoteCommand, the copy saved on the server, for callers to read
 * through getNote.
 */
package com.dradenor.android.api.contacts;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Note;

public class SaveNoteResult extends BaseResult {
    private final Note mNote;

    public SaveNoteResult(final Note note) {
        mNote = note;
    }

    public Note getNote() {
        return this.mNote;
    }
}
