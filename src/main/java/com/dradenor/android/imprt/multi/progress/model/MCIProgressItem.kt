package com.dradenor.android.imprt.multi.progress.model

import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.imprt.multi.data.MCIContact

class MCIProgressItem(val contact: MCIContact) : ICustomViewItem() {

    /**
     * Every progress row reports the same view type, so all of these rows share one layout.
     */
    override fun getItemViewType(): Int = AdapterHelper.VIEW_TYPE_DEVICE_CONTACT

    override fun toString(): String {
        return "{name:\"" + contact.displayName +
            "\" | id:" + contact.deviceId +
            " | status:" + contact.status +
            " | opcrmId:" + contact.opcrmId + "}"
    }
}
