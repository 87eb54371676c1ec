/*
 * Carries the outcome of a meeting save: the saved flag, the listing id (-1 by default) and, when
 * built with the three-argument constructor, the meeting itself. The shorter constructors leave
 * the meeting null, so code calling getMeeting must handle null.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;
import com.dradenor.models.Meeting;

public class SaveSingleMeetingResult extends BaseResult {

    private final Meeting mMeeting;
    private final boolean mSaved;
    private final int mListingId;


    public SaveSingleMeetingResult(final boolean saved) {
        this(saved, -1);
    }


    public SaveSingleMeetingResult(final boolean saved, final int listingId) {
        mMeeting = null;
        this.mSaved = saved;
        this.mListingId = listingId;
    }


    public SaveSingleMeetingResult(final Meeting meeting, final boolean saved, final int listingId) {
        this.mMeeting = meeting;
        this.mSaved = saved;
        this.mListingId = listingId;
    }


    public Meeting getMeeting() {
        return mMeeting;
    }


    public boolean isSaved() {
        return mSaved;
    }


    public int getListingId() {
        return mListingId;
    }
}
