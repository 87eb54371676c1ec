/*
 * Wraps a device contact as a list item of the device-contact view type, carrying an optional
 * SelectionListener and a mutable selected flag.
 */
package com.dradenor.android.imprt.multi.selection.model

import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.imprt.data.BasicDeviceContact
import com.dradenor.android.imprt.multi.selection.events.SelectionListener

class MCISelectionItem(
    val contact: BasicDeviceContact,
    val listener: SelectionListener? = null,
    var selected: Boolean = false
) : ICustomViewItem() {

    override fun getItemViewType() = AdapterHelper.VIEW_TYPE_DEVICE_CONTACT

    /**
     * Debug text such as {name:"Ann" | id:<contactId> | selected:false}.
     */
    override fun toString(): String {
        return "{name:\"${contact.displayName}\" | id:${contact.contactId} | selected:$selected}"
    }
}
