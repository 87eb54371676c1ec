/*
 * Gson-mapped response holding one email message, which email() converts into the EmailMessage
 * model.
 */
package com.dradenor.api.emails

import com.google.gson.annotations.SerializedName
import com.dradenor.api.core.BaseResponse
import com.dradenor.models.EmailMessage

data class ResponseSingleEmail(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: Data? = null
) : BaseResponse() {

    /**
     * Falls back to an empty EmailMessage when data or the message is missing, so callers never
     * receive null.
     */
    fun email(): EmailMessage = data?.email?.toObject() ?: EmailMessage()

    data class Data(
        @SerializedName("email_message") val email: EmailMessageCompat? = null
    )
}
