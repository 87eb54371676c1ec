/*
 * Event carrying a list of attachments and a list of strings for deleted attachments. It has no
 * setters, so the values come only from the constructor. Any list the chosen constructor does not
 * take stays null.
 */
package com.dradenor.android.contacts.call.event;

import com.dradenor.models.Attachment;

import java.util.List;

public class SaveCallEvent {
    private List<Attachment> attachments;
    private List<String> deletedAttachments;

    public SaveCallEvent() {
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public List<String> getDeletedAttachments() {
        return deletedAttachments;
    }

    public SaveCallEvent(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public SaveCallEvent(List<Attachment> attachments, List<String> deletedAttachments) {
        this.attachments = attachments;
        this.deletedAttachments = deletedAttachments;
    }
}
