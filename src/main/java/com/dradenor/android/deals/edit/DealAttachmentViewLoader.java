/*
 * Background loader for a deal's attachments. setDealId stores the id, and each start forces a
 * load. loadInBackground then queries the attachment table through the ContentResolver for rows
 * whose reference_id equals that id. Call setDealId before the loader starts, because the field is
 * read while the load runs.
 */
package com.dradenor.android.deals.edit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.database.account.AttachmentTable;
import com.dradenor.models.Attachment;

import java.util.ArrayList;
import java.util.List;

public class DealAttachmentViewLoader extends AsyncTaskLoader<List<Attachment>> {
    private static final String TAG = "DealAttachmentViewLoader";
    private static final String SELECTION_DEAL_ID = "id=?";
    private static final String SELECTION_CONTACT_ID = "id=?";

    private Context context;
    private String dealId;

    public DealAttachmentViewLoader(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    private List<Attachment> loadAttachments(ContentResolver cr) {
        List<Attachment> attachments = new ArrayList<>();

        // Rows are ordered by descending _id, and the stored dealId is passed straight in as the
        // only selection argument.
        Cursor c = cr.query(AttachmentTable.CONTENT_URI, null,
                "reference_id=?",
                new String[]{dealId}, "_id DESC");

        // A null cursor yields an empty list rather than null, and the cursor is closed once its
        // rows are copied.
        if (c != null) {
            attachments.addAll(AttachmentTable.listFromCursor(c));

            c.close();
        }

        return attachments;
    }

    @Override
    protected void onForceLoad() {
        super.onForceLoad();
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Every start runs a fresh load, so no earlier result is reused.
        forceLoad();
    }

    public DealAttachmentViewLoader setDealId(String dealId) {
        this.dealId = dealId;
        return this;
    }

    @Nullable
    @Override
    public List<Attachment> loadInBackground() {
        ContentResolver cr = context.getContentResolver();

        return loadAttachments(cr);
    }
}
