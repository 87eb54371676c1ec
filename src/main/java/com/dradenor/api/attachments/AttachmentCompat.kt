/*
 * Gson-mapped wire form of an Attachment: the secondary constructor copies selected model fields,
 * and toObject rebuilds a model through chained setters, parsing provider and reference type from
 * strings.
 */
package com.dradenor.api.attachments

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant
import com.dradenor.api.core.io.ReadOnly
import com.dradenor.models.Attachment

data class AttachmentCompat(
    @SerializedName("id") val id: String? = null,
    @SerializedName("filename") val filename: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("size") val size: Long? = null,
    @SerializedName("storage_provider") val provider: String? = null,
    @SerializedName("url_expires_at") @ReadOnly val expiresAt: Instant? = null,
    @SerializedName("reference_id") @ReadOnly val referenceId: String? = null,
    @SerializedName("reference_type") @ReadOnly val referenceType: String? = null,
    @SerializedName("pinned") @ReadOnly val pinned: Boolean? = null,
) {
    /**
     * Copies only id, filename, url, size, provider and expiry, so referenceId, referenceType and
     * pinned stay null; with a null attachment every field is null.
     */
    constructor(attachment: Attachment?) : this(
        id = attachment?.id,
        filename = attachment?.filename,
        url = attachment?.url,
        size = attachment?.size,
        provider = attachment?.provider?.toString(),
        expiresAt = attachment?.expiresAt,
    )

    /**
     * Sets every field, including referenceId, referenceType and pinned, which an instance built
     * from a model leaves null; the fromString parsers receive raw strings, null included.
     */
    fun toObject(): Attachment {
        return id
            .let { Attachment().setId(it) }
            .setFilename(filename)
            .setUrl(url)
            .setSize(size)
            .setProvider(Attachment.Provider.fromString(provider))
            .setExpiresAt(expiresAt)
            .setReferenceId(referenceId)
            .setReferenceType(Attachment.ReferenceType.fromString(referenceType))
            .setPinned(pinned)
    }
}
