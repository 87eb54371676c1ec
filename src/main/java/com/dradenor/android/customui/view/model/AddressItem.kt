/*
 * Wraps an address, an optional country and an optional type string as a list item that reports
 * the address view type to the adapter.
 */
package com.dradenor.android.customui.view.model

import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.models.Address
import com.dradenor.models.internal.Country

class AddressItem(
        val address: Address,
        val country: Country?,
        val type: String? = null) : ICustomViewItem() {
    /**
     * Each item class here returns its own distinct view type.
     */
    override fun getItemViewType(): Int = AdapterHelper.VIEW_TYPE_ADDRESS

    /**
     * Prints all three fields, including a null country or type.
     */
    override fun toString(): String = "AddressItem{" +
            "address=" + address +
            ", country=" + country +
            ", type=" + type +
            '}'
}
