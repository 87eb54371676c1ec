package com.dradenor.api.pinattachments

import com.google.gson.annotations.SerializedName
import com.dradenor.api.core.BaseResponse

data class ResponseContactCompanyPinnedAttachments(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: Data? = null
) : BaseResponse() {

    data class Data(
        @SerializedName("pinned_attachments") val pinnedAttachmentList: List<PinnedAttachment>? = null,
        @SerializedName("total_count") val totalCount: Long? = null,
        @SerializedName("page") val page: Long? = null,
        @SerializedName("max_page") val maxPage: Long? = null,
        @SerializedName("per_page") val perPage: Long? = null
    )

    fun pinnedAttachments(): List<com.dradenor.models.PinnedAttachment> {
        /**
         * Entries whose toObject() returns null are dropped. A missing data block or list falls
         * back to emptyList(), so callers never receive null.
         */
        return data?.pinnedAttachmentList
            ?.mapNotNull { it.toObject() }
            ?: emptyList()
    }
}
