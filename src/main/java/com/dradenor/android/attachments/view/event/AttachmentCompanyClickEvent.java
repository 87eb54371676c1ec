/*
 * Mutable pair of a PinnedAttachment and an int position, both replaceable through setters after
 * construction.
 */
package com.dradenor.android.attachments.view.event;

import com.dradenor.models.PinnedAttachment;

public class AttachmentCompanyClickEvent {
    private PinnedAttachment attachment;
    private int position;

    public AttachmentCompanyClickEvent(PinnedAttachment attachment, int position) {
        this.attachment = attachment;
        this.position = position;
    }

    /**
     * Only the attachment is taken here; position keeps its default of 0 until setPosition is
     * called.
     */
    public AttachmentCompanyClickEvent(PinnedAttachment attachment) {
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
