/*
 * Gson-mapped filter with id, name and contact ids, used by FakeFiltersAPI.
 */
package com.dradenor.api.filters

import com.google.gson.annotations.SerializedName

data class FakeFilter(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("contact_ids")
    val contactIds: List<String>? = null
)
