/*
 * Null-safe checks on whether a contact, note or attachment list carries a non-empty id, company
 * id, linked deal id or attachments. A null argument gives false.
 */
package com.dradenor.android.utilities.notes.note

import com.dradenor.models.Attachment
import com.dradenor.models.Contact
import com.dradenor.models.Note

/**
 * Elvis binds tighter than the comparison, so a null id counts as length 0 and gives false.
 */
internal fun checkIfContactExist(contact: Contact?) =
    contact?.run { id?.length ?: 0 > 0 } ?: false

internal fun checkIfContactHasCompany(contact: Contact?) =
    contact?.run {
        companyId?.length
            ?: 0 > 0
    } ?: false

internal fun checkIfNoteHasAttachments(attachments: List<Attachment>?) =
    !attachments.isNullOrEmpty()

internal fun checkIfNoteHasLinkedDeal(note: Note?) =
    note?.run { linkedDealId?.length ?: 0 > 0 } ?: false
