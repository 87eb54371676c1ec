/*
 * Carries an attachment and listing id via BaseAttachmentEvent; apart from its type it adds no
 * data or behavior.
 */
package com.dradenor.android.attachments.view.event;

import com.dradenor.models.Attachment;

public class DeleteAttachmentEvent extends BaseAttachmentEvent {

    public DeleteAttachmentEvent(final Attachment attachment, final int listingId) {
        super(attachment, listingId);
    }
}
