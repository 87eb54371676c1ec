/*
 * Event for a copied address, labelled "Address": its text is the comma-joined query string of all
 * address parts and the country, or empty when the address is null; listingId defaults to -1.
 */
package com.dradenor.android.customui.view.events

import com.dradenor.android.DataCopiedEvent
import com.dradenor.android.customui.view.helper.AddressHelper
import com.dradenor.models.Address
import com.dradenor.models.internal.Country

class AddressCopiedEvent(
    val address: Address?,
    val country: Country?,
    listingId: Int = -1
) : DataCopiedEvent(LABEL, format(address, country), listingId) {

    companion object {
        const val LABEL = "Address"

        fun format(address: Address?, country: Country?): String {
            return address?.let {
                AddressHelper.formatQueryString(address, country)
            } ?: ""
        }
    }
}
