package com.dradenor.api.contacts.contactables

import com.google.gson.annotations.SerializedName
import com.dradenor.models.Url

/**
 * JSON of a contact's url (its type and value), converted to and from Url.
 */
data class UrlCompat(
    @SerializedName("type") val type: String? = null,
    @SerializedName("value") val value: String? = null
) {
    constructor(item: Url?) : this(item?.type, item?.value)

    fun toObject(): Url = Url().setType(type).setValue(value)
}
