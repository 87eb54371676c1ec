/*
 * Models the JSON body of the items-with-groups response: status, message and a data object
 * holding two arrays whose elements each wrap one item or group under its own key. The two
 * accessor methods unwrap those arrays into model lists.
 */
package com.dradenor.api.predefinedItems

import com.google.gson.annotations.SerializedName
import com.dradenor.api.core.BaseResponse
import com.dradenor.models.PredefinedItem
import com.dradenor.models.PredefinedItemGroup

data class ResponseListPredefinedItem(

    @SerializedName("status")
    val status: Int? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("data")
    val data: Data? = null

): BaseResponse() {

    /**
     * Each element of predefined_item_groups is an object holding the group under
     * predefined_item_group, and this wrapper mirrors that extra nesting.
     */
    data class WrappedPredefinedItemGroup(
        @SerializedName("predefined_item_group")
        val predefinedItemGroup: PredefinedItemGroupCompat? = null
    )

    data class WrappedPredefinedItem(
        @SerializedName("predefined_item")
        val predefinedItem: PredefinedItemCompat? = null
    )

    data class Data(

        @SerializedName("predefined_items")
        val predefinedItems: List<WrappedPredefinedItem>? = null,

        @SerializedName("predefined_item_groups")
        val predefinedItemGroups: List<WrappedPredefinedItemGroup>? = null
    )

    /**
     * A missing data object or array gives an empty list, and elements whose wrapper or inner
     * group is null are dropped; three wrappers with one lacking the key yield two groups.
     */
    fun predefinedItemGroups(): List<PredefinedItemGroup> =
        data?.predefinedItemGroups?.mapNotNull { it?.predefinedItemGroup?.toObject() } ?: emptyList()

    /**
     * Unwraps predefined_items the same way, so null entries are skipped and missing data returns
     * an empty list.
     */
    fun predefinedItems(): List<PredefinedItem> =
        data?.predefinedItems?.mapNotNull { it?.predefinedItem?.toObject() } ?: emptyList()

}
