/*
 * Carries an attachment and listing id inherited from BaseAttachmentEvent, distinguished from its
 * siblings only by type.
 */
package com.dradenor.android.attachments.view.event;

import com.dradenor.models.Attachment;

public class DownloadAttachmentEvent extends BaseAttachmentEvent {

    public DownloadAttachmentEvent(final Attachment attachment, final int listingId) {
        super(attachment, listingId);
    }
}
