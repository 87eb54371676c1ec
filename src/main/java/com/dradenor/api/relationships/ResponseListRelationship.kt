/*
 * Wraps a Gson-mapped list-of-relationships reply and offers two views of it.
 * contactRelationships() unwraps each nested entry into a ContactRelationship, and pageData()
 * copies the paging numbers into a Paginator. Every field is nullable, so both methods still work
 * on partial or empty replies.
 */
package com.dradenor.api.relationships

import com.google.gson.annotations.SerializedName
import com.dradenor.api.core.BaseResponse
import com.dradenor.models.ContactRelationship
import com.dradenor.models.internal.Paginator

data class ResponseListRelationship(
        @SerializedName("status")
        val status: Int? = null,
        @SerializedName("message")
        val message: String? = null,
        @SerializedName("data")
        val data: Data? = null
) : BaseResponse() {

    /**
     * Skips null entries, null inner objects and null toObject() results. A missing list gives an
     * empty list, not null.
     */
    fun contactRelationships(): List<ContactRelationship> {
        data?.relationships?.let {
            return ArrayList<ContactRelationship>().apply {
                for (wrappedRelationship in it) {
                    wrappedRelationship?.relationships?.toObject()?.let { res ->
                        add(res)
                    }
                }
            }
        }
        return emptyList()
    }

    /**
     * Absent numbers are passed on to the setters as null.
     */
    fun pageData(): Paginator {
        return Paginator()
                .setCurrentPage(data?.page)
                .setPerPage(data?.perPage)
                .setMaxPage(data?.maxPage)
                .setTotalCount(data?.totalCount)
    }

    data class Data(
            @SerializedName("relationships")
            val relationships: List<WrappedRelationship>? = null,
            @SerializedName("page")
            val page: Int? = null,
            @SerializedName("per_page")
            val perPage: Int? = null,
            @SerializedName("max_page")
            val maxPage: Int? = null,
            @SerializedName("total_count")
            val totalCount: Int? = null
    )

    /**
     * Each list element nests the relationship one level down, under the "relationship" key.
     */
    data class WrappedRelationship(
            @SerializedName("relationship")
            val relationships: ContactRelationshipCompat? = null
    )
}
