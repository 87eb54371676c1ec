/*
 * Wraps the attachment saved by an upload; isSaved is true only when that attachment exists and
 * reports itself valid.
 */
package com.dradenor.android.api.attachments;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Attachment;

public class UploadAttachmentResult extends BaseResult {

    private final Attachment mAttachment;


    public UploadAttachmentResult(Attachment attachment) {

        mAttachment = attachment;
    }

    public boolean isSaved() {
        return mAttachment != null && mAttachment.isValid();
    }
}
