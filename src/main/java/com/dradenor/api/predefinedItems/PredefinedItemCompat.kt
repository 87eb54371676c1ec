/*
 * Gson-mapped form of a predefined item that binds JSON keys such as item_group_id to Kotlin
 * fields, all nullable, and converts to and from the PredefinedItem model field by field.
 */
package com.dradenor.api.predefinedItems

import com.google.gson.annotations.SerializedName
import com.dradenor.models.PredefinedItem

data class PredefinedItemCompat(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("item_group_id")
    val itemGroupId: String? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("cost")
    val cost: Double? = null,

    @SerializedName("price")
    val price: Double? = null
) {
    /**
     * A null item yields an instance with every field null, because each argument reads through a
     * safe call.
     */
    constructor(item: PredefinedItem?): this(
        id = item?.id,
        name = item?.name,
        description = item?.description,
        itemGroupId = item?.itemGroupId,
        position = item?.position,
        cost = item?.cost,
        price = item?.price
    )

    /**
     * All seven fields are copied unchanged, so a key absent from the JSON reaches the model as
     * null.
     */
    fun toObject(): PredefinedItem =
        PredefinedItem(
            id = id,
            name = name,
            description = description,
            itemGroupId = itemGroupId,
            position = position,
            cost = cost,
            price = price
        )
}
