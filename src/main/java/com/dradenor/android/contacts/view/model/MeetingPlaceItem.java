/*
 * A sortable list row for the place part of a Meeting, storing the meeting and a listing type.
 * Rows sort newest-first by the last timeline update and the date, with case-insensitive text as
 * the final tie-break, and all keys come from ComparisonUtil in the zone from ZoneInfo. Identity
 * comes from the meeting id, and isLastItem can change after construction.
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

public class MeetingPlaceItem extends IContactViewItem {

    private final Meeting meeting;
    private final int mListingType;
    private boolean isLastItem;

    public MeetingPlaceItem(Meeting meeting, int listingType) {
        this.meeting = meeting;
        mListingType = listingType;
    }

    /**
     * Timeline update and date compare o against this, in reverse of LocalDateTime order, and text
     * in natural order, ignoring case.
     */
    @Override
    public int compareTo(ICustomViewItem o) {
        // Keys for both sides are read with one zone lookup per key, so this row and o are
        // compared in the same zone.
        final LocalDateTime otherDate = ComparisonUtil.getDate(o, ZoneInfo.getZoneId());
        final LocalDateTime otherTimeLineUpdateDate = ComparisonUtil.getLastTimeLineUpdate(o, ZoneInfo.getZoneId());
        final String otherText = ComparisonUtil.getText(o);

        final LocalDateTime thisDate = ComparisonUtil.getDate(this, ZoneInfo.getZoneId());
        final LocalDateTime thisTimeLineUpdateDate = ComparisonUtil.getLastTimeLineUpdate(this, ZoneInfo.getZoneId());
        final String thisText = ComparisonUtil.getText(this);


        // Example: if the two update times tie but o's date is earlier than this one's, the date
        // step below is negative and this row sorts first.
        int result = otherTimeLineUpdateDate.compareTo(thisTimeLineUpdateDate);
        if (result == 0) {
            result = otherDate.compareTo(thisDate);
        }
        // Case is ignored in this final step: "Office" against "cafe" compares as "office" against
        // "cafe" and gives a positive result, so this row sorts after o.
        if (result == 0) {
            result = ExceptionHelper.nullToEmpty(thisText).compareToIgnoreCase(ExceptionHelper.nullToEmpty(otherText));
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MeetingPlaceItem) {
            MeetingPlaceItem meetingItem = (MeetingPlaceItem) obj;
            // Equal only to another MeetingPlaceItem whose meeting is not null and has the same
            // id. Other meeting rows built from the same meeting are not equal.
            return meetingItem.getMeeting() != null
                    && meetingItem.getMeeting().getId().equals(meeting.getId());
        } else {
            return false;
        }
    }

    @Override
    public String getItemId() {
        // The meeting id doubles as the item id, matching the key that equals uses.
        return meeting.getId();
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_NOTES_MEETING_PLACE;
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
     * This flag starts false, and the list builder is the one that sets it.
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
