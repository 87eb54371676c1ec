/*
 * Pairs a custom field's definition with its value under the JSON keys custom_field and value,
 * marking the field as the contact kind both ways.
 */
package com.dradenor.api.customfields

import com.google.gson.annotations.SerializedName
import com.dradenor.models.CustomField
import com.dradenor.models.internal.CustomFieldValue

data class ContactFieldCompat(
    @SerializedName("custom_field")
    val field: CustomFieldCompat? = null,
    @SerializedName("value")
    val value: CustomFieldValue? = null
) {
    /**
     * Sets the contact type on the passed field itself before copying it; a null field yields a
     * definition with every property null.
     */
    constructor(field: CustomField?) : this(
        CustomFieldCompat(field?.also { it.setCfType(TYPE) }),
        field?.value
    )

    fun toObject(): CustomField {
        val field = field?.toObject() ?: CustomField()
        return field.setCfType(TYPE).setValue(value)
    }

    companion object {
        private const val TYPE = "contact"
    }
}
