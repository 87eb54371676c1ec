/*
 * Parses the bulk-create reply, where each contact sits in a contact wrapper under data. contacts
 * flattens that into model contacts.
 */
package com.dradenor.api.contacts

import com.google.gson.annotations.SerializedName
import com.dradenor.api.core.BaseResponse
import com.dradenor.models.Contact

data class ResponseBulkContacts(
    @SerializedName("status") val status: Int? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: Data? = null
) : BaseResponse() {

    fun contacts(): List<Contact> =
        data?.contacts?.mapNotNull {
            it?.contact?.toObject()
        } ?: emptyList()

    data class Data(
            @SerializedName("contacts") val contacts: List<WrappedContact?>? = null
    )

    data class WrappedContact(@SerializedName("contact") val contact: ContactCompat? = null)
}
