/*
 * Bundles a meeting, a listing type and a position, all final. It mirrors CallClickEvent field for
 * field, with a Meeting in place of a Call.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Meeting;

public class MeetingClickEvent {

    private final Meeting mMeeting;
    private final int mListingType;
    private final int position;

    public MeetingClickEvent(Meeting meeting, int listingType, final int position) {
        mMeeting = meeting;
        mListingType = listingType;
        this.position = position;
    }

    public int getListingType() {
        return mListingType;
    }

    public Meeting getMeeting() {
        return mMeeting;
    }

    public int getPosition() {
        return position;
    }
}
