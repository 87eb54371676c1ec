/*
 * Gson-mapped error body whose toObject turns its status, messages and field errors into an
 * exception chosen by HTTP status code.
 */
package com.dradenor.api.exceptions

import com.google.gson.annotations.SerializedName
import com.dradenor.exceptions.OnePageException
import com.dradenor.models.serializers.ErrorSerializer

data class ErrorCompat(
    @SerializedName("status")
    val status: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error_name")
    val errorName: String? = null,
    @SerializedName("error_message")
    val errorMessage: String? = null,
    @SerializedName("errors")
    val errors: Map<String, String>? = null
) {

    companion object {
        /**
         * Stands in for a missing status, so fromHttpStatusCode receives -1.
         */
        private const val ERROR_CODE_DEFAULT = -1
    }

    /**
     * Every field goes through the setter chain, even when null; a body with only a message yields
     * fromHttpStatusCode(-1) with that message set.
     */
    fun toObject(): OnePageException {
        return ErrorSerializer
            .fromHttpStatusCode(status ?: ERROR_CODE_DEFAULT)
            .setMessage(message)
            .setErrorName(errorName)
            .setErrorMessage(errorMessage)
            .setErrors(errors)
    }
}
