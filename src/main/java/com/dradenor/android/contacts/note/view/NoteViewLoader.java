/*
 * Loads one note by id and turns it into the list of items the note view shows. loadInBackground
 * queries the note table, then appends a PrimaryInfo for the note followed by one AttachmentList
 * built from the attachment table. The loaded note is kept in mNote for getNote. setNoteId must be
 * called before the loader starts; with no id or no cursor the result is null instead of a list.
 */
package com.dradenor.android.contacts.note.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.attachments.view.model.AttachmentItemHorizontal;
import com.dradenor.android.attachments.view.model.AttachmentList;
import com.dradenor.android.contacts.note.view.model.PrimaryInfo;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.contacts.NoteTable;
import com.dradenor.android.database.deals.DealTable;
import com.dradenor.models.Attachment;
import com.dradenor.models.Deal;
import com.dradenor.models.Note;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class NoteViewLoader extends AsyncTaskLoader<List<ICustomViewItem>> {
    private static final String TAG = "NoteViewLoader";

    private static final String SELECTION_NOTE_ID = "id=?";

    private Note mNote;
    private String mNoteId;

    public NoteViewLoader(Context context) {
        super(context);
    }

    private void loadPrimaryInfo(Note note, List<ICustomViewItem> result, ContentResolver resolver) {
        PrimaryInfo primaryInfo = new PrimaryInfo(note);
        result.add(primaryInfo);
    }

    /**
     * Attachments are looked up by mNoteId rather than the note argument, so the two must refer to
     * the same note.
     */
    private void loadAttachments(Note note, List<ICustomViewItem> result, ContentResolver resolver) {
        List<ICustomViewItem> attachments = new ArrayList<>();
        Cursor attachmentsCursor =
                resolver.query(
                        AttachmentTable.CONTENT_URI,
                        null,
                        "reference_id=?",
                        new String[]{mNoteId},
                        "_id DESC");
        // Stays empty when the query returns no cursor, so the loop below adds nothing.
        List<Attachment> attachmentList = new ArrayList<>();
        if (attachmentsCursor != null) {
            attachmentList = AttachmentTable.listFromCursor(attachmentsCursor);
            attachmentsCursor.close();
        }
        for (Attachment attachment : attachmentList) {
            attachments.add(new AttachmentItemHorizontal(attachment, 1246));
        }
        // An AttachmentList is added even when there are no attachments, so the result always
        // holds two items after a successful load.
        result.add(new AttachmentList(attachments, true));
    }

    private Deal loadDealItem(String dealId, ContentResolver resolver) {
        // An empty or null deal id returns null without querying.
        if (TextUtils.isEmpty(dealId)) {
            return null;
        }

        Cursor dealCursor =
            resolver.query(
                DealTable.CONTENT_URI,
                null,
                "id=?",
                new String[]{dealId},
                null);

        if (dealCursor != null) {
            dealCursor.moveToFirst();
            Deal deal = DealTable.singleFromCursor(dealCursor);
            dealCursor.close();
            return deal;
        }
        return null;
    }

    public NoteViewLoader setNoteId(String id) {
        mNoteId = id;
        return this;
    }

    /**
     * Returns null until a background load has found a note; it is written from loadInBackground.
     */
    public Note getNote() {
        return mNote;
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Forces a fresh load on every start, so results are not cached between starts.
        forceLoad();
    }

    @Override
    public List<ICustomViewItem> loadInBackground() {
        LinkedList<ICustomViewItem> result = new LinkedList<>();

        ContentResolver resolver = getContext().getContentResolver();

        Cursor noteCursor = null;

        // Only a non-empty id triggers a query; otherwise noteCursor stays null and the method
        // returns null.
        if (!TextUtils.isEmpty(mNoteId)) {
            noteCursor =
                    resolver.query(
                            NoteTable.CONTENT_URI,
                            null,
                            SELECTION_NOTE_ID,
                            new String[]{mNoteId},
                            null);
        }

        if (noteCursor != null) {
            noteCursor.moveToFirst();

            Note note = NoteTable.singleFromCursor(noteCursor);
            noteCursor.close();

            // Primary info is added before attachments, which fixes their order in the returned
            // list.
            loadPrimaryInfo(note, result, resolver);

            loadAttachments(note, result, resolver);

            mNote = note;
        } else {
            // Callers receive null rather than an empty list when the note could not be queried.
            return null;
        }

        return result;
    }
}
