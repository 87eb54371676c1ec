package com.dradenor.api.pinattachments

import C3.c_2
import com.dradenor.api.core.BaseResponse

data class ResponsePinnedAttachments (
    @c_2("status") val status: Int? = null,
    @c_2("message") val message: String? = null,
    @c_2("data") val data: Data? = null
) : BaseResponse() {
    /**
     * Every field defaults to null, so keys missing from the response stay null. pinnedAt and
     * urlExpireAt are kept as raw strings and are never parsed here.
     */
    data class Data(
        @c_2("id") val id: String? = null,
        @c_2("storage_provider") val storageProvider: String? = null,
        @c_2("filename") val fileName: String? = null,
        @c_2("thumbnail") val thumbnail: Thumbnail? = null,
        @c_2("url") val url: String? = null,
        @c_2("custom_filename") val customFileName: String? = null,
        @c_2("pinned") val isPinned: Boolean? = null,
        @c_2("pinned_at") val pinnedAt: String? = null,
        @c_2("size") val size: Long? = null,
        @c_2("url_expires_at") val urlExpireAt: String? = null
    )

    data class Thumbnail(
        @c_2("url") val url: String? = null
    )
}
