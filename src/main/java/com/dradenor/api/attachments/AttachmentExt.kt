/*
 * Extension helpers converting Attachment to and from AttachmentCompat; the list forms need a
 * non-null list, drop null entries and keep order.
 */
package com.dradenor.api.attachments

import com.dradenor.models.Attachment

object AttachmentExt {

    fun Attachment.toCompat(): AttachmentCompat {
        return AttachmentCompat(this)
    }

    fun List<AttachmentCompat?>.toObject(): List<Attachment> {
        return filterNotNull().map { it.toObject() }
    }

    fun List<Attachment?>.toCompat(): List<AttachmentCompat> {
        return filterNotNull().map { it.toCompat() }
    }
}
