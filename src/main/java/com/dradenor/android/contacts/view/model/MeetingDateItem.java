/*
 * A sortable list row for the date part of a Meeting, holding the meeting and a listing type. Rows
 * are ordered by keys that ComparisonUtil reads with the zone from ZoneInfo, and two rows count as
 * equal when their meetings share an id. The isLastItem flag starts false and is the only field
 * that changes after construction.
 */
package com.dradenor.android.contacts.view.model;

import org.threeten.bp.LocalDateTime;

import com.dradenor.android.contacts.view.IContactViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.exceptions.ExceptionHelper;
import com.dradenor.android.utilities.notes.ComparisonUtil;
import com.dradenor.android.utilities.time.ZoneInfo;
import com.dradenor.models.Meeting;

public class MeetingDateItem extends IContactViewItem {

    private final Meeting meeting;
    private final int mListingType;
    private boolean isLastItem;

    public MeetingDateItem(Meeting meeting, int listingType) {
        this.meeting = meeting;
        mListingType = listingType;
    }

    /**
     * The two date keys compare o against this, so they sort in reverse of LocalDateTime order. The
     * text tie-break sorts in natural order, ignoring case.
     */
    @Override
    public int compareTo(ICustomViewItem o) {
        // Both items are read in the zone current at the time of the call, so the date keys on
        // each side are in the same zone.
        final LocalDateTime otherDate = ComparisonUtil.getDate(o, ZoneInfo.getZoneId());
        final LocalDateTime otherTimeLineUpdateDate = ComparisonUtil.getLastTimeLineUpdate(o, ZoneInfo.getZoneId());
        final String otherText = ComparisonUtil.getText(o);

        final LocalDateTime thisDate = ComparisonUtil.getDate(this, ZoneInfo.getZoneId());
        final LocalDateTime thisTimeLineUpdateDate = ComparisonUtil.getLastTimeLineUpdate(this, ZoneInfo.getZoneId());
        final String thisText = ComparisonUtil.getText(this);


        // Example: if o's last timeline update is a day after this one's, the result is positive
        // and this row sorts after o, so the most recent comes first.
        int result = otherTimeLineUpdateDate.compareTo(thisTimeLineUpdateDate);
        if (result == 0) {
            result = otherDate.compareTo(thisDate);
        }
        // The text decides only when both date keys tie. "Lunch" against "lunch" gives zero, so
        // the two rows keep an equal rank.
        if (result == 0) {
            result = ExceptionHelper.nullToEmpty(thisText).compareToIgnoreCase(ExceptionHelper.nullToEmpty(otherText));
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MeetingDateItem) {
            MeetingDateItem meetingItem = (MeetingDateItem) obj;
            // Equality needs another MeetingDateItem. A MeetingItem, MeetingPlaceItem or
            // MeetingTextItem built from the same meeting returns false, because the instanceof
            // check fails.
            return meetingItem.getMeeting() != null
                    && meetingItem.getMeeting().getId().equals(meeting.getId());
        } else {
            return false;
        }
    }

    @Override
    public String getItemId() {
        // The meeting id is returned unchanged, so rows of different meeting views built on one
        // meeting share the same item id.
        return meeting.getId();
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_NOTES_MEETING_DATE;
    }

    public int getListingType() {
        return mListingType;
    }

    public Meeting getMeeting() {
        return meeting;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    /**
     * Mutable after construction, this is left for the list builder to set. It is false by
     * default.
     */
    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    @Override
    public String toString() {
        return "MeetingItem{" +
                "mMeeting=" + meeting +
                ", mListingType=" + mListingType +
                '}';
    }
}
