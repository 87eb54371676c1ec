/*
 * Builds one combined, sorted list of view items for a single contact's notes, calls and meetings
 * on a background thread. Each of the three tables is queried by contact id and its rows are
 * turned into model objects. Each object then gets one more query against the attachment table to
 * learn whether anything references it. Its fields pick which item class wraps it, and the merged
 * list is sorted by the items' own ordering before it is returned. setContactId has to run before
 * loading, because the id is the only selection argument.
 */
package com.dradenor.android.contacts.noteCall;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.contacts.view.model.CallItem;
import com.dradenor.android.contacts.view.model.CallPhoneItem;
import com.dradenor.android.contacts.view.model.MeetingDateItem;
import com.dradenor.android.contacts.view.model.MeetingItem;
import com.dradenor.android.contacts.view.model.MeetingPlaceItem;
import com.dradenor.android.contacts.view.model.MeetingTextItem;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.customui.view.model.NoteDealItem;
import com.dradenor.android.customui.view.model.NoteItem;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.contacts.CallTable;
import com.dradenor.android.database.contacts.MeetingTable;
import com.dradenor.android.database.contacts.NoteTable;
import com.dradenor.android.utilities.notes.meeting.MeetingsUtilKt;
import com.dradenor.models.Call;
import com.dradenor.models.Meeting;
import com.dradenor.models.Note;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AllNotesLoader extends AsyncTaskLoader<ArrayList<ICustomViewItem>> {

    private static final String TAG = "AllNotesLoader";
    /**
     * Contact id matched against the contact_id column of all three tables; set through
     * setContactId.
     */
    private String mContactId;

    public AllNotesLoader(Context context){
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // No result is kept between starts, so every start re-runs the full set of queries.
        forceLoad();
    }

    /**
     * Returns this so the id can be set in a chain right after construction.
     */
    public AllNotesLoader setContactId(String id) {
        mContactId = id;
        return this;
    }

    @Override
    public ArrayList<ICustomViewItem> loadInBackground() {
        ContentResolver res = getContext().getContentResolver();

        ArrayList<ICustomViewItem> items = new ArrayList<>();

        Cursor cursor = res.query(NoteTable.CONTENT_URI,
                null,
                "contact_id=?",
                new String[]{mContactId},
                "last_timeline_update DESC, text ASC");

        if (cursor != null) {
            List<Note> notes = NoteTable.listFromCursor(cursor);
            // The cursor is closed once its rows are copied into notes, so the per-note attachment
            // queries below run with only one cursor open at a time.
            cursor.close();

            for (Note note : notes) {
                // One attachment query per note, matched on reference_id, where only the row count
                // is read; ten notes cost ten extra queries.
                Cursor attCursor = res.query(AttachmentTable.CONTENT_URI,
                        null,
                        "reference_id=?",
                        new String[]{note.getId()},
                        null);

                boolean hasAttachments = false;

                if (attCursor != null){
                    hasAttachments = attCursor.getCount() > 0;
                    attCursor.close();
                }

                // The note gets AttachmentHelper.dummyList() when at least one attachment row
                // exists, and null when there are none or the cursor is null, so only presence is
                // carried, not the attachments themselves.
                note.setAttachments(hasAttachments ? AttachmentHelper.dummyList() : null);

                // A linked deal id that is neither null nor empty selects NoteDealItem, which also
                // carries the deal name; otherwise the note becomes a NoteItem.
                if (note.getLinkedDealId() != null && !note.getLinkedDealId().isEmpty()) {
                    items.add(new NoteDealItem(note, 9191, note.getLinkedDealName()));
                } else {
                    items.add(new NoteItem(note, 9191));
                }
            }
        }

        cursor = res.query(CallTable.CONTENT_URI,
                null,
                "contact_id=?",
                new String[]{mContactId},
                "last_timeline_update DESC, text ASC");

        if (cursor != null) {
            List<Call> calls = CallTable.listFromCursor(cursor);
            cursor.close();

            for (Call call : calls) {
                Cursor attCursor = res.query(AttachmentTable.CONTENT_URI,
                        null,
                        "reference_id=?",
                        new String[]{call.getId()},
                        null);

                boolean hasAttachments = false;

                if (attCursor != null) {
                    hasAttachments = attCursor.getCount() > 0;
                    attCursor.close();
                }

                call.setAttachments(hasAttachments ? AttachmentHelper.dummyList() : null);

                // A call with a non-empty phone number becomes CallPhoneItem; a null or empty
                // number gives CallItem.
                if (call.getPhoneNumber() != null && !call.getPhoneNumber().isEmpty()) {
                    items.add(new CallPhoneItem(call, 9191));
                } else {
                    items.add(new CallItem(call, 9191));
                }
            }
        }

        cursor = res.query(MeetingTable.CONTENT_URI,
                null,
                "contact_id=?",
                new String[]{mContactId},
                "last_timeline_update DESC, text ASC");

        if (cursor != null) {
            List<Meeting> meetings = MeetingTable.listFromCursor(cursor);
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

                meeting.setAttachments(hasAttachments ? AttachmentHelper.dummyList() : null);

                // Null and empty strings both count as absent, and the null check short-circuits
                // before isEmpty, so place "Room 2" with null text yields true and false.
                boolean isPlacePresent = meeting.getMeetingPlace() != null && !meeting.getMeetingPlace().isEmpty();
                boolean isTextPresent = meeting.getText() != null && !meeting.getText().isEmpty();

                // The case returned for the two flags picks the item class; any value other than
                // the three named cases falls through to MeetingDateItem.
                switch (MeetingsUtilKt.getMeetingCase(isPlacePresent,isTextPresent)){
                    case BOTH_PRESENT:
                        items.add(new MeetingItem(meeting, 9191));
                        break;
                    case ONLY_PLACE_PRESENT:
                        items.add(new MeetingPlaceItem(meeting, 9191));
                        break;
                    case ONLY_TEXT_PRESENT:
                        items.add(new MeetingTextItem(meeting, 9191));
                        break;
                    default:
                        items.add(new MeetingDateItem(meeting, 9191));
                }
            }
        }
        // Sorting by the items' compareTo overrides the SQL ORDER BY except among items that
        // compare as equal; Collections.sort is stable, so such ties keep notes before calls
        // before meetings.
        Collections.sort(items,ICustomViewItem::compareTo);
        return items;
    }
}
