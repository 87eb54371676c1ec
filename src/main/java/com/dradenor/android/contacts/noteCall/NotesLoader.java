/*
 * Loads one contact's notes on a background thread as view items, in the query order of
 * last_timeline_update descending, then text ascending, with no later sort. Each note gets one
 * extra attachment-table query that only decides whether it is marked as having attachments. A
 * linked deal id then decides between a deal item and a plain note item.
 */
package com.dradenor.android.contacts.noteCall;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.customui.view.model.NoteDealItem;
import com.dradenor.android.customui.view.model.NoteItem;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.contacts.NoteTable;
import com.dradenor.models.Note;

import java.util.ArrayList;
import java.util.List;

public class NotesLoader extends AsyncTaskLoader<List<ICustomViewItem>> {

    private String mContactId;

    public NotesLoader(Context context){
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Forced on every start; nothing is cached, so each start repeats all queries.
        forceLoad();
    }

    public NotesLoader setContactId(String id) {
        mContactId = id;
        return this;
    }

    @Override
    public List<ICustomViewItem> loadInBackground() {
        ContentResolver res = getContext().getContentResolver();

        List<ICustomViewItem> messagesCustomViewItems = new ArrayList<>();

        Cursor cursor = res.query(NoteTable.CONTENT_URI,
                null,
                "contact_id=?",
                new String[]{mContactId},
                "last_timeline_update DESC, text ASC");

        if (cursor != null) {
            List<Note> notes = NoteTable.listFromCursor(cursor);
            // Closed before the loop so only one cursor at a time stays open.
            cursor.close();

            for (Note note : notes) {
                Cursor attCursor = res.query(AttachmentTable.CONTENT_URI,
                        null,
                        "reference_id=?",
                        new String[]{note.getId()},
                        null);

                boolean hasAttachments = false;

                if (attCursor != null) {
                    hasAttachments = attCursor.getCount() > 0;
                    attCursor.close();
                }

                // A count above zero gives AttachmentHelper.dummyList(); zero rows or a null
                // cursor give null.
                note.setAttachments(hasAttachments ? AttachmentHelper.dummyList() : null);

                // A deal id that is neither null nor empty yields NoteDealItem with the linked
                // deal name; otherwise the note becomes a NoteItem.
                if (note.getLinkedDealId() != null && !note.getLinkedDealId().isEmpty()) {
                    messagesCustomViewItems.add(new NoteDealItem(note, 9191, note.getLinkedDealName()));
                } else {
                    messagesCustomViewItems.add(new NoteItem(note, 9191));
                }
            }
        }

        // Empty when the note query returns a null cursor or no rows.
        return messagesCustomViewItems;

    }
}
