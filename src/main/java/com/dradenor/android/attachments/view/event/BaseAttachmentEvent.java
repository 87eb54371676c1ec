/*
 * Immutable base holding an Attachment and an int listing id; its only constructor is
 * package-private, so subclasses and direct instances can only be created from this package.
 */
package com.dradenor.android.attachments.view.event;

import com.dradenor.models.Attachment;

public class BaseAttachmentEvent {

    private final Attachment mAttachment;
    private final int mListingId;

    BaseAttachmentEvent(final Attachment attachment, final int listingId) {
        mAttachment = attachment;
        mListingId = listingId;
    }

    public Attachment getAttachment() {
        return mAttachment;
    }

    public int getListingId() {
        return mListingId;
    }
}
