/*
 * Immutable holder for whether a DeleteNoteCommand's delete of one note row reported success,
 * exposed through isDeleted.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class DeleteNoteResult extends BaseResult {
    // $members

    private final boolean mNoteDeleted;

    // $constructor

    public DeleteNoteResult(boolean mNoteDeleted) {
        this.mNoteDeleted = mNoteDeleted;
    }

    // $accessors

    public boolean isDeleted() {
        return mNoteDeleted;
    }

}
