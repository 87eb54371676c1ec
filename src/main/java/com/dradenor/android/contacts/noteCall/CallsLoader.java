/*
 * Loads one contact's calls on a background thread as a list of view items, kept in the query
 * order of last_timeline_update descending, then text ascending. The call rows are read and the
 * cursor closed. Each call is then checked against the attachment table, marked accordingly, and
 * wrapped in an item class chosen by whether it has a phone number. Nothing is re-sorted after the
 * query.
 */
package com.dradenor.android.contacts.noteCall;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.attachments.AttachmentHelper;
import com.dradenor.android.contacts.view.model.CallItem;
import com.dradenor.android.contacts.view.model.CallPhoneItem;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.android.database.contacts.CallTable;
import com.dradenor.models.Call;

import java.util.ArrayList;
import java.util.List;

public class CallsLoader extends AsyncTaskLoader<List<ICustomViewItem>> {

    private String mContactId;

    public CallsLoader(Context context){
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start forces a fresh load, because no result is kept between starts.
        forceLoad();
    }

    public CallsLoader setContactId(String id) {
        mContactId = id;
        return this;
    }

    @Override
    public List<ICustomViewItem> loadInBackground() {
        ContentResolver res = getContext().getContentResolver();

        List<ICustomViewItem> callsCustomViewItems = new ArrayList<>();

        Cursor cursor = res.query(CallTable.CONTENT_URI,
                null,
                "contact_id=?",
                new String[]{mContactId},
                "last_timeline_update DESC, text ASC");

        if (cursor != null) {
            List<Call> calls = CallTable.listFromCursor(cursor);
            // Closing here, before the loop, keeps just one cursor open while the attachment
            // queries run.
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

                // Only the count of matching attachment rows is used: any count above zero gives
                // AttachmentHelper.dummyList(), while zero rows or a null cursor give null.
                call.setAttachments(hasAttachments ? AttachmentHelper.dummyList() : null);

                // A null or empty phone number gives CallItem; any other value gives
                // CallPhoneItem.
                if (call.getPhoneNumber() != null && !call.getPhoneNumber().isEmpty()) {
                    callsCustomViewItems.add(new CallPhoneItem(call, 9191));
                } else {
                    callsCustomViewItems.add(new CallItem(call, 9191));
                }
            }
        }

        // Empty when the call query returns a null cursor or matches no rows.
        return callsCustomViewItems;
    }
}
