/*
 * Gson maps a response that carries a single fake filter under data.
 */
package com.dradenor.api.filters

import com.google.gson.annotations.SerializedName
import com.dradenor.api.core.BaseResponse

data class ResponseSingleFakeFilter(@SerializedName("status") val status: Int? = null,
									@SerializedName("message") val message: String? = null,
									@SerializedName("data") val data: Data? = null) : BaseResponse() {

	data class Data(@SerializedName("fake_filter") val filter: FakeFilter? = null)

	fun filter(): FakeFilter {
		/**
		 * A missing data or filter yields a default-constructed FakeFilter, so callers never
		 * receive null.
		 */
		return data?.filter ?: FakeFilter()
	}

}
