/*
 * Helpers for custom fields. They test a field's type string against known kinds, check new and
 * external-id fields, and build links. A link comes from a template with an "[ID]" placeholder, or
 * from raw text that gets an https scheme.
 */
package com.dradenor.android.utilities.customfield

import com.dradenor.models.CustomField

/**
 * These strings are the only type values isValidCustomField accepts.
 */
const val SINGLE_CF = "single_line_text"
const val MULTIPLE_TEXT_CF = "multi_line_text"
const val CHECKBOX_CF = "multiple_choice"
const val DATE_CF = "date"
const val NUMBER_CF = "number"
const val ANNIVERSARY_CF = "anniversary"
const val DROPDOWN_CF = "select_box"
const val EXTERNAL_ID_CF = "external_id"

fun formatUrl(rawUrl: String): String {
    return if (rawUrl.startsWith("http://") || rawUrl.startsWith("https://")) {
        rawUrl
    } else {
        "https://$rawUrl"
    }
}

fun String.isLink(): Boolean {
    val regex = "^(http://|https://|www\\.|//)?[\\w.-]+\\.[a-zA-Z]{2,}(\\/[^\\s]*)?$".toRegex()
    return regex.matches(this)
}

fun CustomField.generateUrl(): String? {
    var generatedUrl: String? = null

    val url = this.urlTemplate
    val value = this.value?.stringValue

    if (url != null && value != null) {
        // Every "[ID]" in the template is replaced. If the template or the string value is null,
        // the result is null.
        generatedUrl = url.replace("[ID]", value)
    }

    return generatedUrl
}

fun isValidCustomField(fieldType: String?): Boolean {
    // Null, empty or any unlisted string yields false.
    return fieldType?.isNotEmpty() == true && (fieldType == SINGLE_CF || fieldType == MULTIPLE_TEXT_CF || fieldType == CHECKBOX_CF || fieldType == DATE_CF || fieldType == NUMBER_CF || fieldType == ANNIVERSARY_CF || fieldType == DROPDOWN_CF || fieldType == EXTERNAL_ID_CF)
}

fun isNewCustomField(customField: CustomField): Boolean {
    return customField.name.isNotEmpty() && customField.value != null
}

fun CustomField.isValidExternalIdField(): Boolean {
    // This is true only for the external_id type with a non-empty string value.
    return type == EXTERNAL_ID_CF && (value != null && value?.stringValue?.isNotEmpty() == true)
}
