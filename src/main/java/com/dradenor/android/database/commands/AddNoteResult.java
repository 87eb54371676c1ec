/*
 * Immutable flag for whether a note insert succeeded, created by AddNoteCommand from its insert
 * outcome.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class AddNoteResult extends BaseResult {
    private final boolean mNoteAdded;

    public AddNoteResult(boolean noteAdded) {
        mNoteAdded = noteAdded;
    }

    public boolean isNoteAdded() {
        return mNoteAdded;
    }
}
