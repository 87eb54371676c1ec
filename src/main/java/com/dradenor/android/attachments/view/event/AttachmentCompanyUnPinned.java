/*
 * Carries a pinned attachment, its position and an attachments count, each replaceable through a
 * setter.
 */
package com.dradenor.android.attachments.view.event;

import com.dradenor.models.PinnedAttachment;

public class AttachmentCompanyUnPinned {
    private PinnedAttachment attachment;
    private int position;
    /**
     * Set only by the three-argument constructor or setAttachmentsCount; the two-argument
     * constructor leaves it at 0, so a reader cannot tell an unset count from a real count of
     * zero.
     */
    private int attachmentsCount;

    public AttachmentCompanyUnPinned(PinnedAttachment attachment, int position) {
        this.attachment = attachment;
        this.position = position;
    }

    public AttachmentCompanyUnPinned(PinnedAttachment attachment, int position, int attachmentsCount) {
        this.attachment = attachment;
        this.position = position;
        this.attachmentsCount = attachmentsCount;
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

    public int getAttachmentsCount() {
        return attachmentsCount;
    }

    public void setAttachmentsCount(int attachmentsCount) {
        this.attachmentsCount = attachmentsCount;
    }
}
