/*
 * A sortable list row for the text part of a Meeting, pairing the meeting with a listing type.
 * Ordering compares the last timeline update, then the date, both newest first, then the text
 * ignoring case, all read through ComparisonUtil in the zone from ZoneInfo. Equality and the item
 * id follow the meeting id, and isLastItem is the only mutable field.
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

public class MeetingTextItem extends IContactViewItem {

    private final Meeting meeting;
    private final int mListingType;
    private boolean isLastItem;

    public MeetingTextItem(Meeting meeting, int listingType) {
        this.meeting = meeting;
        mListingType = listingType;
    }

    /**
     * The date keys order o against this, reversing LocalDateTime order, while text orders this
     * against o, ignoring case.
     */
    @Override
    public int compareTo(ICustomViewItem o) {
        // ZoneInfo is asked for the zone on every key read, so this row and o are compared in a
        // single zone.
        final LocalDateTime otherDate = ComparisonUtil.getDate(o, ZoneInfo.getZoneId());
        final LocalDateTime otherTimeLineUpdateDate = ComparisonUtil.getLastTimeLineUpdate(o, ZoneInfo.getZoneId());
        final String otherText = ComparisonUtil.getText(o);

        final LocalDateTime thisDate = ComparisonUtil.getDate(this, ZoneInfo.getZoneId());
        final LocalDateTime thisTimeLineUpdateDate = ComparisonUtil.getLastTimeLineUpdate(this, ZoneInfo.getZoneId());
        final String thisText = ComparisonUtil.getText(this);


        // Example: if o was updated after this row, the result is positive and o comes first. A
        // zero result falls through to the date.
        int result = otherTimeLineUpdateDate.compareTo(thisTimeLineUpdateDate);
        if (result == 0) {
            result = otherDate.compareTo(thisDate);
        }
        // The text is used only when both dates tie. "notes" against "Agenda" gives a positive
        // result, so this row sorts after o.
        if (result == 0) {
            result = ExceptionHelper.nullToEmpty(thisText).compareToIgnoreCase(ExceptionHelper.nullToEmpty(otherText));
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MeetingTextItem) {
            MeetingTextItem meetingItem = (MeetingTextItem) obj;
            // Only another MeetingTextItem can match, and its meeting must be non-null with the
            // same id. The listing type and isLastItem are not compared.
            return meetingItem.getMeeting() != null
                    && meetingItem.getMeeting().getId().equals(meeting.getId());
        } else {
            return false;
        }
    }

    @Override
    public String getItemId() {
        // This item id is the same meeting id that equals compares.
        return meeting.getId();
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_NOTES_MEETING_TEXT;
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
     * This is mutable state that is false by default and is set by the code that assembles the
     * rows.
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
