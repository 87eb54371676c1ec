/*
 * Loads pinned attachments on a background thread for either a contact or a company. Which one
 * depends on the id the caller set through the chained setters. Starting the loader always forces
 * a fresh load, and loadInBackground fills one result list from the matching DAO.
 */
package com.dradenor.android.contacts.pinnedAttachment;

import android.content.Context;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.dao.pinnedAttachments.CompanyPinnedAttachmentDAO;
import com.dradenor.android.dao.pinnedAttachments.ContactPinnedAttachmentDAO;
import com.dradenor.models.PinnedAttachment;

import java.util.LinkedList;
import java.util.List;

public class PinnedAttachmentsViewLoader extends AsyncTaskLoader <List <PinnedAttachment>> {

    private static final String TAG = "PinnedAttachmentsViewLoader";

    private String mContactId;
    private String mCompanyId;

    public PinnedAttachmentsViewLoader(Context context) {
        super(context);
    }

    /**
     * Appends every attachment that the company DAO returns for mCompanyId to the list passed in
     * by loadInBackground.
     */
    private void loadCompanyPinnedAttachments(final List <PinnedAttachment> list) {
        final List <PinnedAttachment> pinnedAttachments =
                CompanyPinnedAttachmentDAO.INSTANCE.byCompanyId(getContext(), mCompanyId);

        if (!pinnedAttachments.isEmpty()) {
            list.addAll(pinnedAttachments);
        }
    }

    /**
     * Same as the company variant, but queries the contact DAO by mContactId.
     */
    private void loadContactPinnedAttachments(final List <PinnedAttachment> list) {
        final List <PinnedAttachment> pinnedAttachments =
                ContactPinnedAttachmentDAO.INSTANCE.byContactId(getContext(), mContactId);

        if (!pinnedAttachments.isEmpty()) {
            list.addAll(pinnedAttachments);
        }
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // Calls forceLoad on every start, so each start runs loadInBackground again instead of
        // waiting for a content change.
        forceLoad();
    }

    public PinnedAttachmentsViewLoader setCompanyId(final String companyId) {
        mCompanyId = companyId;
        return this;
    }

    public PinnedAttachmentsViewLoader setContactId(final String contactId) {
        mContactId = contactId;
        return this;
    }

    @Override
    public List <PinnedAttachment> loadInBackground() {
        final List <PinnedAttachment> list = new LinkedList <>();
        // A non-empty contact id takes precedence, so if both ids are set only contact attachments
        // load. If neither is set, the result is null rather than an empty list.
        if (!TextUtils.isEmpty(mContactId)) {
            loadContactPinnedAttachments(list);
        } else if (!TextUtils.isEmpty(mCompanyId)) {
            loadCompanyPinnedAttachments(list);
        } else {
            return null;
        }

        return list;
    }
}
