/*
 * Copy event for an email; the copied text is the address value, or empty when the email or its
 * value is null.
 */
package com.dradenor.android.contacts.view.events

import com.dradenor.android.DataCopiedEvent
import com.dradenor.models.Email

class EmailCopiedEvent constructor(
    val email: Email?,
    anchorYKey: Int = -1
) : DataCopiedEvent(LABEL, format(email), anchorYKey) {
    companion object {
        const val LABEL = "Email address"

        fun format(email: Email?): String = email?.value ?: ""
    }
}
