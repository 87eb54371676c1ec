/*
 * Immutable outcome of saving a pinned attachment: the attachment that was written, whether its
 * insert succeeded, and the listing id the command was built with.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;
import com.dradenor.models.PinnedAttachment;

public class SaveSinglePinnedAttachmentResult extends BaseResult {

    private final PinnedAttachment pinnedAttachment;
    private final boolean mSaved;
    private final int mListingId;

    /**
     * Flag-only form: no attachment, and -1 as the listing id, matching the contact-based
     * command's default.
     */
    public SaveSinglePinnedAttachmentResult(boolean saved) {
        this(null, saved, -1);
    }

    public SaveSinglePinnedAttachmentResult(
            PinnedAttachment pinnedAttachment, boolean saved, int listingId) {
        this.pinnedAttachment = pinnedAttachment;
        this.mSaved = saved;
        this.mListingId = listingId;
    }

    public int getListingId() {
        return mListingId;
    }

    public PinnedAttachment getPinnedAttachment() {
        return pinnedAttachment;
    }

    public boolean isSaved() {
        return mSaved;
    }
}
