/*
 * Turns each address change into a ContentChangedListener callback: onEmpty when
 * AddressExt.isEmpty holds for the address, onNonEmpty otherwise.
 */
package com.dradenor.android.customui.forms.address.multi

import com.dradenor.android.customui.forms.events.ContentChangedListener
import com.dradenor.android.extensions.models.AddressExt
import com.dradenor.models.Address

class AddressWatcher(private val listener: ContentChangedListener) : AddressChangedListener {
    override fun onChanged(address: Address) {
        if (AddressExt.isEmpty(address)) {
            listener.onEmpty()
        } else {
            listener.onNonEmpty()
        }
    }
}
