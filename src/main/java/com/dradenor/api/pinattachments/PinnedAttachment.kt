/*
 * Holds a pinned attachment as the API sends it, read by Gson, with the thumbnail URL in a nested
 * Thumbnail holder. toObject converts it to the domain PinnedAttachment through chained setters.
 */
package com.dradenor.api.pinattachments

import com.google.gson.annotations.SerializedName
import com.dradenor.models.serializers.InstantSerializer

data class PinnedAttachment(
    @SerializedName("id") val id: String? = null,
    @SerializedName("storage_provider") val storageProvider: String? = null,
    @SerializedName("filename") val fileName: String? = null,
    @SerializedName("thumbnail") val thumbnail: Thumbnail? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("custom_filename") val customFileName: String? = null,
    @SerializedName("pinned") val isPinned: Boolean? = null,
    @SerializedName("pinned_at") val pinnedAt: String? = null,
    @SerializedName("size") val size: Long? = null,
    @SerializedName("url_expires_at") val urlExpireAt: String? = null
) {
    data class Thumbnail(@SerializedName("url") val url: String? = null)

    /**
     * The provider text goes through Provider.fromString, and urlExpireAt is parsed by the shared
     * InstantSerializer. A missing pinned flag becomes false, so JSON without "pinned" gives
     * setPinned(false).
     */
    fun toObject(): com.dradenor.models.PinnedAttachment {
        return com.dradenor.models.PinnedAttachment()
            .setId(id)
            .setProvider(
                com.dradenor.models.PinnedAttachment.Provider.fromString(
                    storageProvider
                )
            )
            .setFilename(fileName)
            .setUrl(url)
            .setPinned(isPinned ?: false)
            .setExpiresAt(InstantSerializer.getInstance().parse(urlExpireAt))
            .setSize(size)
    }
}
