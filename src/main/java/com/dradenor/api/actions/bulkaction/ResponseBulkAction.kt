/*
 * Top-level reply from createBulkAction: a status code, a message and the Data that holds the
 * returned actions, all of them nullable.
 */
package com.dradenor.api.actions.bulkaction

import com.google.gson.annotations.SerializedName
import com.dradenor.api.core.BaseResponse

data class ResponseBulkAction(
        @SerializedName("status") val status: Int? = null,
        @SerializedName("message") val message: String? = null,
        @SerializedName("data") val data: Data? = null
) : BaseResponse()
