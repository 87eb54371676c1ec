/*
 * Gson-mapped id and name that convert to and from the Filter model.
 */
package com.dradenor.api.filters

import com.google.gson.annotations.SerializedName
import com.dradenor.models.Filter

data class FilterCompat(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null
) {
    /**
     * A null filter leaves both fields null.
     */
    constructor(filter: Filter?): this(filter?.id, filter?.name)

    fun toObject(): Filter {
        return Filter().setId(id).setName(name)
    }
}
