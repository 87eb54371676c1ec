/*
 * A sortable list row for the main view of a Meeting, holding the meeting and a listing type.
 * Ordering uses the last timeline update, then the date, then the text, each read through
 * ComparisonUtil in the zone from ZoneInfo. Identity comes from the meeting id, and isLastItem is
 * the one field that changes after construction.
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

public class MeetingItem extends IContactViewItem {

    private final Meeting meeting;
    private final int mListingType;
    private boolean isLastItem;

    public MeetingItem(Meeting meeting, int listingType) {
        this.meeting = meeting;
        mListingType = listingType;
    }

    /**
     * The date keys compare o against this, the reverse of LocalDateTime order; text compares this
     * against o, ignoring case.
     */
    @Override
    public int compareTo(ICustomViewItem o) {
        // Each call asks ZoneInfo for the zone again, and the same zone is used for this row and
        // for o.
        final LocalDateTime otherDate = ComparisonUtil.getDate(o, ZoneInfo.getZoneId());
        final LocalDateTime otherTimeLineUpdateDate = ComparisonUtil.getLastTimeLineUpdate(o, ZoneInfo.getZoneId());
        final String otherText = ComparisonUtil.getText(o);

        final LocalDateTime thisDate = ComparisonUtil.getDate(this, ZoneInfo.getZoneId());
        final LocalDateTime thisTimeLineUpdateDate = ComparisonUtil.getLastTimeLineUpdate(this, ZoneInfo.getZoneId());
        final String thisText = ComparisonUtil.getText(this);


        // Example: if this row's update is at 10:00 and o's at 09:00, o.compareTo(this) is
        // negative and this row sorts before o.
        int result = otherTimeLineUpdateDate.compareTo(thisTimeLineUpdateDate);
        if (result == 0) {
            result = otherDate.compareTo(thisDate);
        }
        // This is the final tie-break, reached only when both dates tie. It ignores case, so
        // "Review" and "review" rank as equal.
        if (result == 0) {
            result = ExceptionHelper.nullToEmpty(thisText).compareToIgnoreCase(ExceptionHelper.nullToEmpty(otherText));
        }

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MeetingItem) {
            MeetingItem meetingItem = (MeetingItem) obj;
            // Equality is limited to another MeetingItem with a non-null meeting and the same
            // meeting id. The listing type and isLastItem take no part.
            return meetingItem.getMeeting() != null
                    && meetingItem.getMeeting().getId().equals(meeting.getId());
        } else {
            return false;
        }
    }

    @Override
    public String getItemId() {
        // The row id is the meeting id, the same value that equals checks.
        return meeting.getId();
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_NOTES_MEETING;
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
     * This is the only setter. The flag stays false until the code that builds the list marks the
     * final row.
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
