/*
 * Immutable record tying a contact and position to a pinned attachment id and its optional loaded
 * attachment.
 */
package com.dradenor.android.pinnedattachments

import com.dradenor.models.PinnedAttachment

data class PinnedAttachmentObject(
    val contactId: String,
    val position: Int,
    val pinnedAttachmentId: String,
    val pinnedAttachment: PinnedAttachment?
)
