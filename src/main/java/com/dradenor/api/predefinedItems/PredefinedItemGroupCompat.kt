/*
 * Gson-mapped form of a predefined item group, converted to and from PredefinedItemGroup field by
 * field; item_ids maps to a nullable list of string ids.
 */
package com.dradenor.api.predefinedItems

import com.google.gson.annotations.SerializedName
import com.dradenor.models.PredefinedItemGroup

data class PredefinedItemGroupCompat(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("count")
    val count: Int? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("item_ids")
    val itemIds: List<String>? = null
) {
    /**
     * A null group gives an instance whose fields are all null.
     */
    constructor(group: PredefinedItemGroup?) : this(
        id = group?.id,
        name = group?.name,
        count = group?.count,
        position = group?.position,
        itemIds = group?.itemIds
    )

    /**
     * itemIds is handed over as the same list reference, not a copy, so this object and the model
     * share it.
     */
    fun toObject(): PredefinedItemGroup =
        PredefinedItemGroup(
            id = id,
            name = name,
            count = count,
            position = position,
            itemIds = itemIds
        )
}
