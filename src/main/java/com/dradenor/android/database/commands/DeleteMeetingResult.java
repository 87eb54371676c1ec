/*
 * Immutable holder for whether a DeleteMeetingCommand's delete of its meeting row reported
 * success, read through isDeleted like the other delete results.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class DeleteMeetingResult extends BaseResult {
    // $members

    private final boolean mMeetingDeleted;

    // $constructor

    public DeleteMeetingResult(boolean mMeetingDeleted) {
        this.mMeetingDeleted = mMeetingDeleted;
    }

    // $accessors

    public boolean isDeleted() {
        return mMeetingDeleted;
    }

}
