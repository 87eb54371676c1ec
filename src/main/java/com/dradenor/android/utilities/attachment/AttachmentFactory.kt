/*
 * Builds Attachment models from an S3FileReference and searches or filters attachment lists. Both
 * builders copy key, name and size, set the provider to AMAZON and mark the attachment selected.
 * The overload with a path returns null when that path is null or empty.
 */
package com.dradenor.android.utilities.attachment

import com.dradenor.models.Attachment
import com.dradenor.models.internal.S3FileReference

/**
 * Convert to Attachment object
 */
fun createNewAttachment(s3FileReference: S3FileReference, filePath: String?): Attachment? {
    return if (!filePath.isNullOrEmpty()) {
        com.dradenor.models.Attachment().apply {
            id = s3FileReference.key
            filename = s3FileReference.name
            size = s3FileReference.size
            provider = Attachment.Provider.AMAZON
            path = filePath
            isSelected = true
        }
    } else {
        null
    }
}

fun retrieveMatchedAttachmentPosition(
    attachment: Attachment,
    attachmentList: List<Attachment>,
): Int {
    for (index in attachmentList.indices) {
        // Ids are trimmed before comparing, so " a1" matches "a1 ". The first match wins, and -1
        // means no match.
        if (attachmentList[index].id.trim() == attachment.id.trim()) {
            return index
        }
    }

    return -1
}

fun retrieveSelectedAttachments(
    attachmentList: List<Attachment?>,
): List<Attachment> = attachmentList.filterNotNull().filter { it.isSelected }

/**
 * Convert to Attachment object
 */
fun createNewAttachment(s3FileReference: S3FileReference): Attachment {
    val attachment = Attachment()
    attachment.id = s3FileReference.key
    attachment.filename = s3FileReference.name
    attachment.size = s3FileReference.size
    attachment.provider = Attachment.Provider.AMAZON
    attachment.isSelected = true
    return attachment
}
