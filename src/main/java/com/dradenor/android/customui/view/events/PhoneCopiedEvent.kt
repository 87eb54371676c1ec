/*
 * Event for a copied phone number, labelled "Phone number", carrying the text
 * PhoneHelper.normalize returns for the phone; listingId defaults to -1.
 */
package com.dradenor.android.customui.view.events

import com.dradenor.android.DataCopiedEvent
import com.dradenor.android.customui.view.helper.PhoneHelper
import com.dradenor.models.Phone

class PhoneCopiedEvent(
        val phone: Phone?, listingId: Int = -1
) : DataCopiedEvent(LABEL, format(phone), listingId) {

    companion object {
        const val LABEL = "Phone number"

        fun format(phone: Phone?): String {
            return PhoneHelper.normalize(phone)
        }
    }
}
