/*
 * Loads the rows of a meeting detail screen on a background thread. After setMeetingId, each start
 * forces loadInBackground, which reads the meeting row. It then appends a primary info row,
 * holding the meeting and its contact, followed by a single attachment list row. The loaded
 * meeting is kept in a field that getMeeting exposes to the caller.
 */
package com.dradenor.android.contacts.meeting.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.attachments.view.model.AttachmentItemHorizontal;
import com.dradenor.android.attachments.view.model.AttachmentList;
import com.dradenor.android.contacts.meeting.view.model.PrimaryInfo;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.database.contacts.MeetingTable;
import com.dradenor.models.Attachment;
import com.dradenor.models.Contact;
import com.dradenor.models.Meeting;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MeetingViewLoader extends AsyncTaskLoader<List<ICustomViewItem>> {
    private static final String TAG = MeetingViewLoader.class.getSimpleName();

    private static final String SELECTION_MEETING_ID = "id=?";
    private static final String SELECTION_CONTACT_ID = "id=?";

    private String mMeetingId;
    private Meeting mMeeting;

    public MeetingViewLoader(Context context) {
        super(context);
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

    public MeetingViewLoader setMeetingId(String meetingId) {
        mMeetingId = meetingId;
        return this;
    }

    @Override
    public List<ICustomViewItem> loadInBackground() {
        LinkedList<ICustomViewItem> result = new LinkedList<>();
        final ContentResolver resolver = getContext().getContentResolver();

        Cursor meetingCursor = null;
        if (!TextUtils.isEmpty(mMeetingId)) {
            meetingCursor = resolver.query(
                    MeetingTable.CONTENT_URI,
                    null,
                    SELECTION_MEETING_ID,
                    new String[]{mMeetingId},
                    null
            );
        }

        // No meeting id, or no cursor from the query, makes the loader deliver null instead of a
        // list.
        if (meetingCursor == null) return null;

        meetingCursor.moveToFirst();

        Meeting meeting = MeetingTable.singleFromCursor(meetingCursor);

        meetingCursor.close();

        // This order sets the layout: the primary info row comes first and the attachment list
        // second.
        loadPrimaryInfo(meeting, result, resolver);

        loadAttachments(meeting, result, resolver);

        mMeeting = meeting;
        return result;
    }

    private void loadAttachments(Meeting meeting, List<ICustomViewItem> result, ContentResolver resolver) {
        List<ICustomViewItem> attachmentViewItems = new ArrayList<>();

        List<Attachment> attachmentItems = new ArrayList<>();

        // Queries by the loader's meeting id field, newest _id first.
        Cursor cursor = resolver.query(
                AttachmentTable.CONTENT_URI,
                null,
                "reference_id=?",
                new String[]{mMeetingId},
                "_id DESC"
        );

        // A null cursor leaves the list empty, but the attachment list row is still added, just
        // with no items.
        if (cursor != null) {
            attachmentItems = AttachmentTable.listFromCursor(cursor);

            cursor.close();
        }

        for (Attachment item: attachmentItems) {
            AttachmentItemHorizontal attachmentItem = new AttachmentItemHorizontal(item, 1247);
            attachmentViewItems.add(attachmentItem);
        }

        AttachmentList attachmentList = new AttachmentList(attachmentViewItems, true);

        result.add(attachmentList);
    }

    /**
     * Uses a new blank Contact when the meeting is null, has no contact id, or the contact query
     * returns no cursor. In each of these cases PrimaryInfo still gets a contact object.
     */
    private void loadPrimaryInfo(Meeting meeting, List<ICustomViewItem> result, ContentResolver resolver) {
        Contact contact = new Contact();
        if (meeting != null && !TextUtils.isEmpty(meeting.getContactId())) {
            Cursor contactCursor = resolver.query(
                    ContactTable.CONTENT_URI,
                    null,
                    SELECTION_CONTACT_ID,
                    new String[]{meeting.getContactId()},
                    null
            );
            if (contactCursor != null) {
                contactCursor.moveToFirst();
                contact = ContactTable.singleFromCursor(contactCursor);
                contactCursor.close();
            }
        }

        PrimaryInfo item = new PrimaryInfo(meeting, contact);

        result.add(item);
    }

    /**
     * Holds the meeting from the latest load that got past the meeting query, or null before any
     * such load. It is written on the worker thread.
     */
    public Meeting getMeeting() {
        return mMeeting;
    }
}
