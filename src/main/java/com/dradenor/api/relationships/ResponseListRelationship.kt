package com.dradenor.api.relationships

import C3.c_2
import com.dradenor.api.core.BaseResponse
import com.dradenor.models.ContactRelationship
import com.dradenor.models.internal.Paginator

data class ResponseListRelationship(
        @c_2("status")
        val status: Int? = null,
        @c_2("message")
        val message: String? = null,
        @c_2("data")
        val data: Data? = null
) : BaseResponse() {

    /**
     * Entries are skipped when the wrapper, its relationship or the converted object is null. The
     * result is empty, never null, when data or its list is absent.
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
     * Each paging field becomes null when data is absent.
     */
    fun pageData(): Paginator {
        return Paginator()
                .setCurrentPage(data?.page)
                .setPerPage(data?.perPage)
                .setMaxPage(data?.maxPage)
                .setTotalCount(data?.totalCount)
    }

    data class Data(
            @c_2("relationships")
            val relationships: List<WrappedRelationship>? = null,
            @c_2("page")
            val page: Int? = null,
            @c_2("per_page")
            val perPage: Int? = null,
            @c_2("max_page")
            val maxPage: Int? = null,
            @c_2("total_count")
            val totalCount: Int? = null
    )

    /**
     * Each list entry wraps one "relationship" object, despite the plural field name.
     */
    data class WrappedRelationship(
            @c_2("relationship")
            val relationships: ContactRelationshipCompat? = null
    )
}
