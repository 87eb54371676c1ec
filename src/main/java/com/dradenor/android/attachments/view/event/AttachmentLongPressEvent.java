/*
 * Carries an attachment and listing id through BaseAttachmentEvent and adds nothing beyond its own
 * type.
 */
package com.dradenor.android.attachments.view.event;

import com.dradenor.models.Attachment;

public class AttachmentLongPressEvent extends BaseAttachmentEvent {

    public AttachmentLongPressEvent(final Attachment attachment, final int listingId) {
        super(attachment, listingId);
    }

}
