package com.dradenor.api.contacts.contactables

import com.google.gson.annotations.SerializedName
import com.dradenor.models.Email

/**
 * JSON of a contact's email (its type and value), converted to and from Email.
 */
data class EmailCompat(
    @SerializedName("type") val type: String? = null,
    @SerializedName("value") val value: String? = null
) {
    constructor(item: Email?) : this(item?.type, item?.value)

    fun toObject(): Email = Email().setType(type).setValue(value)
}
