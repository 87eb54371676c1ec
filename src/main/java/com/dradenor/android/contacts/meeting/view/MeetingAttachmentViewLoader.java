/*
 * Loads the attachments of one meeting on a background thread. setMeetingId must be called before
 * the loader starts, since each start forces a load that queries by that id.
 */
package com.dradenor.android.contacts.meeting.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.models.Attachment;

import java.util.ArrayList;
import java.util.List;

public class MeetingAttachmentViewLoader extends AsyncTaskLoader<List<Attachment>> {
    private static final String TAG = MeetingAttachmentViewLoader.class.getSimpleName();

    private static final String SELECTION_MEETING_ID = "id=?";
    private static final String SELECTION_CONTACT_ID = "id=?";

    private String meetingId;

    public MeetingAttachmentViewLoader(Context context) {
        super(context);
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Each start runs the query again rather than reusing an earlier result.
        forceLoad();
    }

    /**
     * Returns the loader itself, so the id can be set in the same expression that creates it.
     */
    public MeetingAttachmentViewLoader setMeetingId(String meetingId) {
        this.meetingId = meetingId;
        return this;
    }

    @Override
    public List<Attachment> loadInBackground() {
        final ContentResolver resolver = getContext().getContentResolver();

        return loadAttachments(resolver);
    }

    /**
     * Selects attachment rows whose reference_id equals the meeting id, newest _id first. A null
     * cursor gives an empty list rather than null.
     */
    private List<Attachment> loadAttachments(ContentResolver resolver) {
        List<Attachment> attachments = new ArrayList<>();

        Cursor cursor = resolver.query(
                AttachmentTable.CONTENT_URI,
                null,
                "reference_id=?",
                new String[]{meetingId},
                "_id DESC"
        );

        if (cursor != null) {
            attachments.addAll(AttachmentTable.listFromCursor(cursor));
            cursor.close();
        }

        return attachments;
    }
}
