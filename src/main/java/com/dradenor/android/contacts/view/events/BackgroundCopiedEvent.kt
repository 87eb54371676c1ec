/*
 * Copy event for a contact's background; the copied text is the background, or empty when the
 * contact or its background is null.
 */
package com.dradenor.android.contacts.view.events

import com.dradenor.android.DataCopiedEvent
import com.dradenor.models.Contact

class BackgroundCopiedEvent constructor(
    val contact: Contact?,
    anchorYKey: Int = -1
) : DataCopiedEvent(LABEL, format(contact), anchorYKey) {
    companion object {
        const val LABEL = "Contact background"

        fun format(contact: Contact?): String = contact?.background ?: ""
    }
}
