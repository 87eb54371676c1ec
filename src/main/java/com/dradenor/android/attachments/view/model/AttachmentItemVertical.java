/*
 * Wraps one non-null attachment, plus an optional listing id, as a list item whose view type asks
 * for the vertical single-attachment layout. Instances are immutable once built.
 */
package com.dradenor.android.attachments.view.model;

import androidx.annotation.NonNull;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.models.Attachment;

public class AttachmentItemVertical extends ICustomViewItem {
    @NonNull
    private final Attachment mAttachment;

    /**
     * Holds -1 when the one-argument constructor was used, so a caller cannot tell that case apart
     * from a real listing id of -1.
     */
    private final int mListingId;

    public AttachmentItemVertical(@NonNull Attachment attachment, int listingId) {
        mAttachment = attachment;
        mListingId = listingId;
    }

    public AttachmentItemVertical(@NonNull Attachment attachment) {
        mAttachment = attachment;
        mListingId = -1;
    }

    @NonNull
    public Attachment getAttachment() {
        return mAttachment;
    }

    public int getListingId() {
        return mListingId;
    }

    @Override
    public int getItemViewType() {
        // This view type must stay different from those used by the other attachment items, or the
        // item types cannot be told apart.
        return AdapterHelper.VIEW_TYPE_ATTACHMENTS_VERTICAL_ITEM;
    }

    /**
     * Only the attachment is printed; the listing id is left out.
     */
    @Override
    public String toString() {
        return "AttachmentItemVertical{" +
                "mAttachment=" + mAttachment +
                '}';
    }
}
