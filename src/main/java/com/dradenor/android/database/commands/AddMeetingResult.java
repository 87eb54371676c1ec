/*
 * Immutable flag for whether a meeting insert succeeded, created by AddMeetingCommand from its
 * insert outcome.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class AddMeetingResult extends BaseResult {
    private final boolean mMeetingAdded;

    public AddMeetingResult(boolean meetingAdded) {
        mMeetingAdded = meetingAdded;
    }

    public boolean isMeetingAdded() {
        return mMeetingAdded;
    }
}
