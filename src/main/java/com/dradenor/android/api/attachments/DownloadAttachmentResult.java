/*
 * Carries a download outcome: whether the file was saved, the attachment, its local URI, a listing
 * id and whether the caller should open the file.
 */
package com.dradenor.android.api.attachments;

import android.net.Uri;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Attachment;

public class DownloadAttachmentResult extends BaseResult {

    private final boolean mSaved, mOpen;
    private final int mListingId;
    private final Attachment mAttachment;
    private final Uri mLocalUri;

    /**
     * Constructors without a listing id store -1 in its place, and those without an open flag set
     * it to true; all four delegate to or are the five-argument constructor.
     */
    public DownloadAttachmentResult(boolean saved, Attachment attachment,
                                    boolean open, Uri localUri) {
        this(saved, -1 , attachment, open, localUri);
    }

    public DownloadAttachmentResult(boolean saved, int listingId, Attachment attachment,
                                    Uri localUri) {
        this(saved, listingId, attachment, true, localUri);
    }

    public DownloadAttachmentResult(boolean saved, int listingId, Attachment attachment,
                                    boolean open, Uri localUri) {
        this.mSaved = saved;
        this.mListingId = listingId;
        this.mAttachment = attachment;
        this.mOpen = open;
        this.mLocalUri = localUri;
    }

    /**
     * Form used by DownloadAttachmentCommand, giving listing id -1 and open true.
     */
    public DownloadAttachmentResult(boolean saved, Attachment attachment, Uri localUri) {
        this(saved, -1, attachment, true, localUri);
    }

    public Attachment getAttachment() {
        return mAttachment;
    }

    public int getListingId() {
        return mListingId;
    }

    public Uri getLocalUri() {
        return mLocalUri;
    }

    public boolean isSaved() {
        return mSaved;
    }

    public boolean shouldOpen() {
        return mOpen;
    }
}
