package com.dradenor.api.pinattachments

import C3.c_2
import D5.n_2
import com.dradenor.api.core.BaseResponse

data class ResponseContactCompanyPinnedAttachments(
    @c_2("status") val status: Int? = null,
    @c_2("message") val message: String? = null,
    @c_2("data") val data: Data? = null
) : BaseResponse() {

    data class Data(
        @c_2("pinned_attachments") val pinnedAttachmentList: List<PinnedAttachment>? = null,
        @c_2("total_count") val totalCount: Long? = null,
        @c_2("page") val page: Long? = null,
        @c_2("max_page") val maxPage: Long? = null,
        @c_2("per_page") val perPage: Long? = null
    )

    fun pinnedAttachments(): List<com.dradenor.models.PinnedAttachment> {
        /**
         * Entries whose toObject() returns null are dropped. A missing data block or list falls
         * back to n_2.f(), so callers never receive null.
         */
        return data?.pinnedAttachmentList
            ?.mapNotNull { it.toObject() }
            ?: n_2.f()
    }
}
