/*
 * Immutable result of MeetingsCommand: the meeting list it fetched plus the listing id it was
 * given, so receivers can tell which listing to update.
 */
package com.dradenor.android.api.contacts.view;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.MeetingList;

public class MeetingsResult extends BaseResult {

    private final MeetingList mMeetings;
    private final int listingId;

    public MeetingsResult(MeetingList meetings, int listingId) {
        this.mMeetings = meetings;
        this.listingId = listingId;
    }

    public int getListingId() {
        return listingId;
    }

    public MeetingList getMeetings() {
        return mMeetings;
    }
}
