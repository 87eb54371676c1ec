/*
 * Holds the S3 upload response and the source URI from a call-note upload; isSaved is true only
 * when a response exists and reports itself valid, and both values are null when the command
 * returned early on missing inputs.
 */
package com.dradenor.android.api.attachments;

import android.net.Uri;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.internal.S3FileReference;

public class UploadCallNoteAttachmentResult extends BaseResult {

    private final S3FileReference mAttachment;
    private final Uri filePath;

    public UploadCallNoteAttachmentResult(S3FileReference attachment, Uri filePath) {
        mAttachment = attachment;
        this.filePath = filePath;
    }

    public Uri getFilePath() {
        return filePath;
    }

    public S3FileReference getFileReference() {
        return mAttachment;
    }

    public boolean isSaved() {
        return mAttachment != null && mAttachment.isValid();
    }
}
