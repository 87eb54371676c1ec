/*
 * Holds the list of actions in the response, where each entry wraps one action.
 */
package com.dradenor.api.actions.bulkaction

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("actions") val actions: List<ResponseBulkActionData>? = null
)
