/*
 * Gson maps a paged JSON list of fake filters, where each filter sits inside its own wrapper
 * object under data. filters() unwraps these entries into a flat list, and pageData() copies the
 * four paging numbers into a Paginator.
 */
package com.dradenor.api.filters

import com.google.gson.annotations.SerializedName
import com.dradenor.api.core.BaseResponse
import com.dradenor.models.internal.Paginator

data class ResponseListFakeFilter(@SerializedName("status") val status: Int? = null,
								  @SerializedName("message") val message: String? = null,
								  @SerializedName("data") val data: Data? = null) : BaseResponse() {

	data class Data(@SerializedName("fake_filters") val filters: List<WrappedFilter?>? = null,
					@SerializedName("page") val page: Int? = null,
					@SerializedName("per_page") val perPage: Int? = null,
					@SerializedName("max_page") val maxPage: Int? = null,
					@SerializedName("total_count") val totalCount: Int? = null)

	data class WrappedFilter(@SerializedName("fake_filter") val filter: FakeFilter? = null)

	fun filters(): List<FakeFilter> {
		/**
		 * Null wrappers, wrappers without a filter, and a missing data or list all drop out, so
		 * callers get a possibly empty list, never null.
		 */
		return data?.filters?.mapNotNull { it?.filter } ?: emptyList()
	}

	fun pageData(): Paginator {
		return Paginator()
			.setCurrentPage(data?.page)
			.setPerPage(data?.perPage)
			.setMaxPage(data?.maxPage)
			.setTotalCount(data?.totalCount)
	}

}
