/*
 * Mutable pair of a PinnedAttachment and an int position, with a constructor that can omit the
 * position.
 */
package com.dradenor.android.attachments.view.event;

import com.dradenor.models.PinnedAttachment;

public class DeletePinnedAttachmentEvent {
    private PinnedAttachment attachment;
    private int position;

    /**
     * Leaves position at 0; callers that need a real position use the two-argument form or call
     * setPosition afterwards.
     */
    public DeletePinnedAttachmentEvent(PinnedAttachment attachment) {
        this.attachment = attachment;
    }

    public DeletePinnedAttachmentEvent(PinnedAttachment attachment, int position) {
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
