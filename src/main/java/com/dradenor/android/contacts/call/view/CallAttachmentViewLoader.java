/*
 * Loads, off the main thread, the attachments whose reference_id equals the set call id, ordered
 * by _id descending. setCallId must be called before loading starts and returns the loader for
 * chaining. Each start of loading forces a fresh load. The result is never null; it is empty when
 * the query returns no cursor.
 */
package com.dradenor.android.contacts.call.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.models.Attachment;

import java.util.ArrayList;
import java.util.List;

public class CallAttachmentViewLoader extends AsyncTaskLoader<List<Attachment>> {
    private static final String TAG = CallAttachmentViewLoader.class.getSimpleName();

    private static final String SELECTION_CALL_ID = "id=?";
    private static final String SELECTION_CONTACT_ID = "id=?";

    private String callId;

    public CallAttachmentViewLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    /**
     * Returns this so that creation and configuration can be chained in one expression.
     */
    public CallAttachmentViewLoader setCallId(String callId) {
        this.callId = callId;
        return this;
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
    }

    @Override
    public List<Attachment> loadInBackground() {
        ContentResolver cr = getContext().getContentResolver();

        return loadAttachments(cr);
    }

    private List<Attachment> loadAttachments(ContentResolver cr) {
        List<Attachment> attachments;
        attachments = new ArrayList<>();

        Cursor attachmentsCursor = cr.query(AttachmentTable.CONTENT_URI,
                null,
                "reference_id=?",
                new String[] {callId},
                "_id DESC");

        if (attachmentsCursor != null) {
            // Copies the parsed rows into the list created here, so the returned list is always a
            // new ArrayList.
            attachments.addAll(AttachmentTable.listFromCursor(attachmentsCursor));
            attachmentsCursor.close();
        }

        return attachments;
    }
}
