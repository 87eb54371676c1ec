/*
 * Builds the merged notes-and-calls list for one contact from the local database on a background
 * thread. Notes and calls are queried by contact id, and each is marked by whether any attachment
 * rows reference it. Each one is then wrapped in an item tagged with the list screen's listing id
 * and added to one NoteCallItemsList. Each type's paginator is set from its row count, and the
 * whole list is sorted with the items' compareTo. setContactId must be called before the load
 * runs.
 */
package com.dradenor.android.contacts.noteCall;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.contacts.view.model.CallItem;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.customui.view.model.NoteItem;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.contacts.CallTable;
import com.dradenor.android.database.contacts.NoteTable;
import com.dradenor.models.Call;
import com.dradenor.models.Note;
import com.dradenor.models.internal.Paginator;

import java.util.Collections;
import java.util.List;

public class NotesCallsLoader extends androidx.loader.content.AsyncTaskLoader<NoteCallItemsList> {

    private String mContactId;

    public NotesCallsLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start reloads from the database; no earlier result is handed back from a cache.
        forceLoad();
    }

    public NotesCallsLoader setContactId(String contactId) {
        mContactId = contactId;
        return this;
    }

    @Override
    public NoteCallItemsList loadInBackground() {
        final ContentResolver resolver = getContext().getContentResolver();

        // create list
        NoteCallItemsList data = new NoteCallItemsList();

        // NOTES
        // read
        int notesCount = -1;
        // A null cursor leaves notesCount at -1, which skips the paginator update below.
        Cursor cursor = resolver.query(NoteTable.CONTENT_URI, null, "contact_id=?",
                new String[]{mContactId}, null);
        if (cursor != null) {
            List<Note> notes = NoteTable.listFromCursor(cursor);
            // get count
            notesCount = cursor.getCount();
            // clean up
            cursor.close();
            // loop through notes
            for (Note note : notes) {
                Cursor attachmentCursor = resolver.query(AttachmentTable.CONTENT_URI, null,
                        "reference_id=?", new String[]{note.getId()}, null);
                boolean hasAttachment = false;
                if (attachmentCursor != null) {
                    hasAttachment = attachmentCursor.getCount() > 0;
                    attachmentCursor.close();
                }
                // Only the presence of attachments is recorded: a dummy list when at least one row
                // references the note, and null when none do or the query returned no cursor.
                note.setAttachments(hasAttachment ? AttachmentHelper.dummyList() : null);
                // add data
                NoteItem noteItem = new NoteItem(note, NotesCallsListActivity.LISTING_ID);
                data.add(noteItem);
            }
        }
        // set counters
        if (notesCount != -1) {
            Paginator paginator = data.getNotesPaginator();
            paginator.setTotalCount(notesCount);
            // The page is derived from the local count using integer division. If getPerPage()
            // returned 20 and 45 notes were stored, the current page becomes 45 / 20 + 1 = 3 and
            // the max page 4.
            paginator.setCurrentPage((int) (notesCount / paginator.getPerPage()) + 1);
            paginator.setMaxPage(paginator.getCurrentPage() + 1);
        }

        // CALLS
        // read
        int callsCount = -1;
        cursor = resolver.query(CallTable.CONTENT_URI, null, "contact_id=?",
                new String[]{mContactId}, null);
        if (cursor != null) {
            List<Call> calls = CallTable.listFromCursor(cursor);
            // get count
            callsCount = cursor.getCount();
            // clean up
            cursor.close();
            // loop through calls
            for (Call call : calls) {
                Cursor attachmentCursor = resolver.query(AttachmentTable.CONTENT_URI, null,
                        "reference_id=?", new String[]{call.getId()}, null);
                boolean hasAttachment = false;
                if (attachmentCursor != null) {
                    hasAttachment = attachmentCursor.getCount() > 0;
                    attachmentCursor.close();
                }
                // Same presence-only marking as for notes.
                call.setAttachments(hasAttachment ? AttachmentHelper.dummyList() : null);
                // add data
                CallItem callItem = new CallItem(call, NotesCallsListActivity.LISTING_ID);
                data.add(callItem);
            }
        }
        // set counters
        if (callsCount != -1) {
            Paginator paginator = data.getCallsPaginator();
            paginator.setTotalCount(callsCount);
            // Same derivation as for notes; for example, 0 stored calls gives a current page of 0
            // / perPage + 1 = 1 and a max page of 2.
            paginator.setCurrentPage((int) (callsCount / paginator.getPerPage()) + 1);
            paginator.setMaxPage(paginator.getCurrentPage() + 1);
        }

        // return data ...
        Collections.sort(data, ICustomViewItem::compareTo);
        return data;
    }
}
