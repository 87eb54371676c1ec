package com.dradenor.api.filters

import C3.c_2
import com.dradenor.api.core.BaseResponse

data class ResponseSingleFakeFilter(@c_2("status") val status: Int? = null,
									@c_2("message") val message: String? = null,
									@c_2("data") val data: Data? = null) : BaseResponse() {

	data class Data(@c_2("fake_filter") val filter: FakeFilter? = null)

	/**
	 * Never returns null: a missing data or filter yields a default-constructed FakeFilter.
	 */
	fun filter(): FakeFilter {
		return data?.filter ?: FakeFilter()
	}

}
