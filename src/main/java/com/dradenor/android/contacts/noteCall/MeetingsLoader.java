/*
 * Loads one contact's meetings on a background thread as view items, kept in the query order of
 * last_timeline_update descending, then text ascending. Each meeting read from the cursor gets its
 * own attachment-table query that marks whether attachments exist. Two presence flags, for place
 * and for text, then select which of four item classes wraps it. setContactId has to run before
 * the loader starts, because the id is the only selection argument.
 */
package com.dradenor.android.contacts.noteCall;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.contacts.view.model.MeetingDateItem;
import com.dradenor.android.contacts.view.model.MeetingItem;
import com.dradenor.android.contacts.view.model.MeetingPlaceItem;
import com.dradenor.android.contacts.view.model.MeetingTextItem;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.contacts.MeetingTable;
import com.dradenor.android.utilities.notes.meeting.MeetingsUtilKt;
import com.dradenor.models.Meeting;

import java.util.ArrayList;
import java.util.List;

public class MeetingsLoader extends AsyncTaskLoader<List<ICustomViewItem>> {

    /**
     * Matched against contact_id in the meeting query.
     */
    private String mContactId;

    public MeetingsLoader(Context context){
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // No result is cached, so each start triggers the meeting query and every per-meeting
        // attachment query again.
        forceLoad();
    }

    public MeetingsLoader setContactId(String id) {
        mContactId = id;
        return this;
    }

    @Override
    public List<ICustomViewItem> loadInBackground() {
        ContentResolver res = getContext().getContentResolver();

        List<ICustomViewItem> meetingsCustomViewItems = new ArrayList<>();

        Cursor cursor = res.query(MeetingTable.CONTENT_URI,
                null,
                "contact_id=?",
                new String[]{mContactId},
                "last_timeline_update DESC, text ASC");

        if (cursor != null) {
            List<Meeting> meetings = MeetingTable.listFromCursor(cursor);
            // Rows are copied out first so the cursor can be closed before the attachment queries
            // open their own.
            cursor.close();

            for (Meeting meeting : meetings) {
                Cursor attCursor = res.query(AttachmentTable.CONTENT_URI,
                        null,
                        "reference_id=?",
                        new String[]{meeting.getId()},
                        null);

                boolean hasAttachments = false;

                if (attCursor != null) {
                    hasAttachments = attCursor.getCount() > 0;
                    attCursor.close();
                }

                // Presence only: at least one matching row yields AttachmentHelper.dummyList(),
                // while no rows or a null cursor yield null.
                meeting.setAttachments(hasAttachments ? AttachmentHelper.dummyList() : null);

                // Null and empty both count as missing, so place "Hall" with text "" gives the
                // flags true and false.
                boolean isPlacePresent = meeting.getMeetingPlace() != null && !meeting.getMeetingPlace().isEmpty();
                boolean isTextPresent = meeting.getText() != null && !meeting.getText().isEmpty();

                // Any value besides the three named cases reaches the default branch and becomes
                // MeetingDateItem.
                switch (MeetingsUtilKt.getMeetingCase(isPlacePresent,isTextPresent)){
                    case BOTH_PRESENT:
                        meetingsCustomViewItems.add(new MeetingItem(meeting, 9191));
                        break;
                    case ONLY_PLACE_PRESENT:
                        meetingsCustomViewItems.add(new MeetingPlaceItem(meeting, 9191));
                        break;
                    case ONLY_TEXT_PRESENT:
                        meetingsCustomViewItems.add(new MeetingTextItem(meeting, 9191));
                        break;
                    default:
                        meetingsCustomViewItems.add(new MeetingDateItem(meeting, 9191));
                }
            }
        }
        // Empty if the meeting query returns a null cursor or no rows.
        return meetingsCustomViewItems;
    }
}
