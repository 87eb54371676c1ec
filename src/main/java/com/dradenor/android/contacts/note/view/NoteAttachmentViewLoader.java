/*
 * Loads the attachments belonging to one note in the background. The caller sets the note id
 * through the chaining setter before the loader starts; each start forces a new load, and
 * loadInBackground queries the attachment table by that id.
 */
package com.dradenor.android.contacts.note.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.models.Attachment;

import java.util.ArrayList;
import java.util.List;

public class NoteAttachmentViewLoader extends AsyncTaskLoader<List<Attachment>>{

    private static final String SELECTION_CONTACT_ID = "id=?";
    private static final String SELECTION_NOTE_ID = "id=?";
    private static final String TAG = "NoteAttachmentViewLoader";

    private String noteId;

    public NoteAttachmentViewLoader(Context context) {
        super(context);
    }

    /**
     * Without a note id no query runs and an empty list is returned; a null cursor also yields an
     * empty list.
     */
    private List<Attachment> loadAttachments(ContentResolver resolver) {
        List<Attachment> result = new ArrayList<>();

        if(noteId != null) {
            // Attachments are matched by reference_id and ordered by descending _id, so the
            // highest _id comes first.
            Cursor attachmentsCursor =
                    resolver.query(
                            AttachmentTable.CONTENT_URI,
                            null,
                            "reference_id=?",
                            new String[]{noteId},
                            "_id DESC");
            if (attachmentsCursor != null) {
                result.addAll(AttachmentTable.listFromCursor(attachmentsCursor));
                attachmentsCursor.close();
            }
        }

        return result;
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    /**
     * Returns this so it can be chained onto the constructor; it must run before the loader
     * starts, or the load sees a null id.
     */
    public NoteAttachmentViewLoader setNoteId(String noteId) {
        this.noteId = noteId;
        return this;
    }

    @Override
    public List<Attachment> loadInBackground() {
        ContentResolver resolver = getContext().getContentResolver();
        return loadAttachments(resolver);
    }
}
