/*
 * Holds the outcome of an attachment upload: the stored file reference and the source Uri.
 */
package com.dradenor.android.api.attachments;

import android.net.Uri;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.internal.S3FileReference;

public class UploadDealAttachmentResult extends BaseResult {

    private final S3FileReference mAttachment;
    private final Uri filePath;

    public UploadDealAttachmentResult(S3FileReference attachment, Uri filePath) {
        this.mAttachment = attachment;
        this.filePath = filePath;
    }

    public Uri getFilePath() {
        return filePath;
    }

    public S3FileReference getFileReference() {
        return mAttachment;
    }

    /**
     * True only when a reference exists and reports itself valid, so the null/null result gives
     * false.
     */
    public boolean isSaved() {
        return mAttachment != null && mAttachment.isValid();
    }

}
