/*
 * Holds a Gson-mapped copy of a CustomField's definition, built from a CustomField by the
 * secondary constructor and turned back into a new CustomField by toObject. cfType carries the
 * field's kind, such as the contact kind set by ContactFieldCompat, and has no JSON key of its
 * own.
 */
package com.dradenor.api.customfields

import com.google.gson.annotations.SerializedName
import com.dradenor.api.core.io.Exclude
import com.dradenor.api.core.io.ReadOnly
import com.dradenor.models.CustomField

data class CustomFieldCompat(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    @ReadOnly
    val name: String? = null,
    @SerializedName("type")
    @ReadOnly
    val type: String? = null,
    @SerializedName("position")
    @ReadOnly
    val position: Int? = null,
    @SerializedName("choices")
    @ReadOnly
    val choices: List<String>? = null,
    @SerializedName("reminder_days")
    @ReadOnly
    val reminderDays: Int? = null,
    @SerializedName("mandatory")
    @ReadOnly
    val mandatory: Boolean? = null,
    @SerializedName("url_template")
    @ReadOnly
    val urlTemplate: String? = null,
    @Exclude val cfType: String? = null
) {
    /**
     * A null field gives an instance whose properties are all null.
     */
    constructor(field: CustomField?) : this(
        field?.id,
        field?.name,
        field?.type,
        field?.position,
        field?.choices,
        field?.reminderDays,
        field?.mandatory,
        field?.urlTemplate,
        field?.cfType
    )

    /**
     * Builds a fresh CustomField on each call; a null mandatory becomes false, so a field read
     * with no mandatory flag comes back as not mandatory.
     */
    fun toObject(): CustomField {
        return CustomField()
            .setId(id)
            .setName(name)
            .setPosition(position)
            .setType(type)
            .setCfType(cfType)
            .setChoices(choices)
            .setReminderDays(reminderDays)
            .setMandatory(mandatory ?: false)
            .setUrlTemplate(urlTemplate)
    }
}
