/*
 * Mutable holder of a pinned attachment and its int position, both passed in at construction and
 * replaceable through setters.
 */
package com.dradenor.android.attachments.view.event;

import com.dradenor.models.PinnedAttachment;

public class PinnedAttachmentLongPressEvent {
    private PinnedAttachment attachment;
    private int position;

    public PinnedAttachmentLongPressEvent(PinnedAttachment attachment, int position) {
        this.attachment = attachment;
        this.position = position;
    }

    public PinnedAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(PinnedAttachment attachment) {
        this.attachment = attachment;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
