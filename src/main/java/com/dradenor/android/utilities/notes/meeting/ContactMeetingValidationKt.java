/*
 * Null-safe check for meeting notes, true only when the attachment list exists and holds at least
 * one entry.
 */
package com.dradenor.android.utilities.notes.meeting;

import com.dradenor.models.Attachment;

import java.util.List;

public final class ContactMeetingValidationKt {

    public static final boolean checkIfMeetingHasAttachments(
            final List<? extends Attachment> attachments) {
        return attachments != null && !attachments.isEmpty();
    }
}
