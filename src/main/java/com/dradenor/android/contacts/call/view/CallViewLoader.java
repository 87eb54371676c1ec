/*
 * Loads everything a call detail screen shows. It reads the call row by id, then builds a list
 * with a PrimaryInfo item pairing the call with its contact, followed by an AttachmentList of the
 * call's attachments. The loaded call is kept for getCall. The result is null when no call id is
 * set or the call query gives no cursor, and each start of loading forces a fresh load.
 */
package com.dradenor.android.contacts.call.view;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.attachments.view.model.AttachmentItemHorizontal;
import com.dradenor.android.attachments.view.model.AttachmentList;
import com.dradenor.android.contacts.call.view.model.PrimaryInfo;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.contacts.CallTable;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.models.Attachment;
import com.dradenor.models.Call;
import com.dradenor.models.Contact;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CallViewLoader extends AsyncTaskLoader<List<ICustomViewItem>> {
    private static final String TAG = CallViewLoader.class.getSimpleName();

    private static final String SELECTION_CALL_ID = "id=?";
    private static final String SELECTION_CONTACT_ID = "id=?";

    private String mCallId;
    /**
     * Written only after a successful load, so after a failed load it still holds the previous
     * call or null.
     */
    private Call mCall;

    public CallViewLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        forceLoad();
    }

    @SuppressWarnings("SameParameterValue")
    public CallViewLoader setCallId(String callId) {
        mCallId = callId;
        return this;
    }

    public Call getCall() {
        return mCall;
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
    }

    @Override
    public List<ICustomViewItem> loadInBackground() {
        // Order matters to consumers: the primary info is added first and the attachment list
        // second.
        LinkedList<ICustomViewItem> loadedData = new LinkedList<>();
        ContentResolver cr = getContext().getContentResolver();

        Cursor callCursor = !TextUtils.isEmpty(mCallId) ? cr.query(CallTable.CONTENT_URI,
                null,
                SELECTION_CALL_ID,
                new String[]{mCallId},
                null
        ) : null;
        if (callCursor != null) {
            callCursor.moveToFirst();
            Call call = CallTable.singleFromCursor(callCursor);
            callCursor.close();

            loadPrimaryInfo(call, loadedData, cr);
            loadAttachments(call, loadedData, cr);

            mCall = call;

            return loadedData;
        } else {
            // Null rather than an empty list signals that no call could be loaded.
            return null;
        }
    }

    private void loadPrimaryInfo(Call call, List<ICustomViewItem> loadedData, ContentResolver cr) {
        // An empty Contact stands in when the call has no contact id or the contact query gives no
        // cursor, so PrimaryInfo always gets a non-null contact.
        Contact contact = new Contact();
        Cursor contactCursor = null;

        if (call != null && !TextUtils.isEmpty(call.getContactId())) {
            contactCursor = cr.query(ContactTable.CONTENT_URI,
                    null,
                    SELECTION_CONTACT_ID,
                    new String[]{call.getContactId()},
                    null
            );
        }

        if (contactCursor != null) {
            contactCursor.moveToFirst();
            contact = ContactTable.singleFromCursor(contactCursor);
            contactCursor.close();
        }

        PrimaryInfo info = new PrimaryInfo(call, contact);
        loadedData.add(info);
    }

    private void loadAttachments(Call call, List<ICustomViewItem> loadedData, ContentResolver cr) {
        List<ICustomViewItem> attachmentItems;
        List<Attachment> attachments;
        attachmentItems = new ArrayList<>();
        attachments = new ArrayList<>();

        // Filters by mCallId, the same id used to load the call, newest _id first.
        Cursor attachmentsCursor = cr.query(AttachmentTable.CONTENT_URI,
                null,
                "reference_id=?",
                new String[] {mCallId},
                "_id DESC");

        if (attachmentsCursor != null) {
            attachments = AttachmentTable.listFromCursor(attachmentsCursor);
            attachmentsCursor.close();
        }

        for (Attachment attachment : attachments) {
            attachmentItems.add(new AttachmentItemHorizontal(attachment, 1247));
        }

        // Added even when there are no attachments, so the result always ends with an attachment
        // list.
        loadedData.add(new AttachmentList(attachmentItems, true));
    }
}
