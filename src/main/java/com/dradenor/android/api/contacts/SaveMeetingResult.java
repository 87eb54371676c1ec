/*
 * Holds the meeting returned by SaveMeetingCommand, the server's saved copy, for callers to read
 * through getMeeting.
 */
package com.dradenor.android.api.contacts;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Meeting;

public class SaveMeetingResult extends BaseResult {
    private final Meeting mMeeting;

    public SaveMeetingResult(final Meeting meeting) {
        mMeeting = meeting;
    }

    public Meeting getMeeting() {
        return this.mMeeting;
    }
}
