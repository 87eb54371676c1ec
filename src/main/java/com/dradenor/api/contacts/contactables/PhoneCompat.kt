package com.dradenor.api.contacts.contactables

import com.google.gson.annotations.SerializedName
import com.dradenor.models.Phone

/**
 * JSON of a contact's phone (its type and value), converted to and from Phone.
 */
data class PhoneCompat(
    @SerializedName("type") val type: String? = null,
    @SerializedName("value") val value: String? = null
) {
    constructor(item: Phone?) : this(item?.type, item?.value)

    fun toObject(): Phone = Phone().setType(type).setValue(value)
}
