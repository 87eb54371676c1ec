package com.dradenor.api.filters

import C3.c_2
import com.dradenor.api.core.BaseResponse
import com.dradenor.models.internal.Paginator

data class ResponseListFakeFilter(@c_2("status") val status: Int? = null,
								  @c_2("message") val message: String? = null,
								  @c_2("data") val data: Data? = null) : BaseResponse() {

	data class Data(@c_2("fake_filters") val filters: List<WrappedFilter?>? = null,
					@c_2("page") val page: Int? = null,
					@c_2("per_page") val perPage: Int? = null,
					@c_2("max_page") val maxPage: Int? = null,
					@c_2("total_count") val totalCount: Int? = null)

	data class WrappedFilter(@c_2("fake_filter") val filter: FakeFilter? = null)

	/**
	 * Skips null wrappers and wrappers without a filter, and returns an empty list, never null,
	 * when data or its list is absent.
	 */
	fun filters(): List<FakeFilter> {
		return data?.filters?.mapNotNull { it?.filter } ?: emptyList()
	}

	/**
	 * Page fields missing from the response are passed on as null.
	 */
	fun pageData(): Paginator {
		return Paginator()
			.setCurrentPage(data?.page)
			.setPerPage(data?.perPage)
			.setMaxPage(data?.maxPage)
			.setTotalCount(data?.totalCount)
	}

}
