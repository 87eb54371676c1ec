/*
 * Wraps a single BulkActionData found under the JSON key action.
 */
package com.dradenor.api.actions.bulkaction

import com.google.gson.annotations.SerializedName

data class ResponseBulkActionData(
    @SerializedName("action") val action: BulkActionData? = null
)
