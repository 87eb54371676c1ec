/*
 * Carries an attachment together with an int position as one value object. Both are set by the
 * constructor, and either can be replaced later through its setter.
 */
package com.dradenor.android.contacts.noteCall;

import com.dradenor.models.Attachment;

public class AttachmentPinnedClickedEvent {

    private Attachment attachment;
    private int position;

    public AttachmentPinnedClickedEvent(Attachment attachment, int position){
        this.attachment = attachment;
        this.position = position;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public int getPosition() {
        return position;
    }

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
