/*
 * Carries an attachment and listing id, with all data and accessors inherited from
 * BaseAttachmentEvent; only the type is its own.
 */
package com.dradenor.android.attachments.view.event;

import com.dradenor.models.Attachment;

public class AttachmentClickEvent extends BaseAttachmentEvent {

    public AttachmentClickEvent(final Attachment attachment, final int listingId) {
        super(attachment, listingId);
    }
}
