/*
 * Gson-mapped reply for a single pinned attachment: status and message, plus an optional data
 * block describing the file.
 */
package com.dradenor.api.pinattachments

import com.google.gson.annotations.SerializedName
import com.dradenor.api.core.BaseResponse

/**
 * Each field is nullable, so a key missing from the JSON leaves it null and callers must check
 * before use.
 */
data class ResponsePinnedAttachments (
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: Data? = null
) : BaseResponse() {
    /**
     * pinnedAt and urlExpireAt stay raw strings, because no date parsing happens here.
     */
    data class Data(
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
    )

    /**
     * The thumbnail arrives as a nested object holding only a url.
     */
    data class Thumbnail(
        @SerializedName("url") val url: String? = null
    )
}
