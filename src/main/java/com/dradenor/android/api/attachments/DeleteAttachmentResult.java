/*
 * Carries the outcome of a delete command: the attachment and listing id it was given, plus
 * whether the delete succeeded, which stays false when the attachment was null, invalid or not
 * deleted remotely.
 */
package com.dradenor.android.api.attachments;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Attachment;

public class DeleteAttachmentResult extends BaseResult {

    private final Attachment mAttachment;
    private final int mListingId;
    private final boolean mDeleted;


    public DeleteAttachmentResult(Attachment attachment, int listingId, boolean deleted) {

        mAttachment = attachment;
        mListingId = listingId;
        mDeleted = deleted;
    }

    public Attachment getAttachment() {
        return mAttachment;
    }

    public int getListingId() {
        return mListingId;
    }

    public boolean isDeleted() {
        return mDeleted;
    }
}
