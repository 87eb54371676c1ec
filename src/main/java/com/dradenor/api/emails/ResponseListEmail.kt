/*
 * Gson-mapped paged list response of email messages. emails() unwraps each nested message into the
 * EmailMessage model, and pageData() gathers the page fields into a Paginator.
 */
package com.dradenor.api.emails

import com.google.gson.annotations.SerializedName
import com.dradenor.api.core.BaseResponse
import com.dradenor.models.EmailMessage
import com.dradenor.models.internal.Paginator

data class ResponseListEmail(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: Data? = null
) : BaseResponse() {

    /**
     * Entries whose wrapper or message is null are dropped, and a missing data or list yields an
     * empty list, so the result is never null.
     */
    fun emails(): List<EmailMessage> = data?.emails?.mapNotNull { it?.email?.toObject() } ?: emptyList()

    /**
     * Builds a new Paginator each call; any page field that is missing, or all of them when data
     * is absent, is passed on as null.
     */
    fun pageData(): Paginator {
        return Paginator()
            .setCurrentPage(data?.page)
            .setPerPage(data?.perPage)
            .setMaxPage(data?.maxPage)
            .setTotalCount(data?.totalCount)
    }

    data class Data(
        @SerializedName("email_messages") val emails: List<WrappedEmail?>? = null,
        @SerializedName("page") val page: Int? = null,
        @SerializedName("per_page") val perPage: Int? = null,
        @SerializedName("max_page") val maxPage: Int? = null,
        @SerializedName("total_count") val totalCount: Int? = null
    )

    /**
     * Each list element nests its message under its own "email_message" key, so one extra unwrap
     * is needed per entry.
     */
    data class WrappedEmail(
        @SerializedName("email_message") val email: EmailMessageCompat? = null
    )
}
