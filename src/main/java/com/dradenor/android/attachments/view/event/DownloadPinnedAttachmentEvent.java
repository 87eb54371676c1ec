/*
 * Mutable pair of a PinnedAttachment and an int position, with a constructor that can omit the
 * position.
 */
package com.dradenor.android.attachments.view.event;

import com.dradenor.models.PinnedAttachment;

public class DownloadPinnedAttachmentEvent {
    private PinnedAttachment attachment;
    private int position;

    /**
     * Position is not set here and reads 0 until setPosition or the two-argument constructor
     * supplies one.
     */
    public DownloadPinnedAttachmentEvent(PinnedAttachment attachment) {
        this.attachment = attachment;
    }

    public DownloadPinnedAttachmentEvent(PinnedAttachment attachment, int position) {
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
