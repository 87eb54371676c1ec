/*
 * Event carrying the attachments to save with a note and the ids of attachments to delete. Either
 * list stays null when the constructor used does not set it.
 */
package com.dradenor.android.contacts.note.event;

import com.dradenor.models.Attachment;

import java.util.List;

public class SaveNoteEvent {
    private List<Attachment> attachments;
    private List<String> deletedAttachments;

    public SaveNoteEvent() {
        // Do nothing
    }

    public SaveNoteEvent(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public SaveNoteEvent(List<Attachment> attachments, List<String> deletedAttachments) {
        this.attachments = attachments;
        this.deletedAttachments = deletedAttachments;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public List<String> getDeletedAttachments() {
        return deletedAttachments;
    }
}
