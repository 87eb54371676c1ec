/*
 * Closes the tap target view, passing true to dismiss, as soon as its target is tapped.
 */
package com.dradenor.android.contacts.view

import com.getkeepsafe.taptargetview.TapTargetView

class ContactViewTargetListener : TapTargetView.Listener() {

    override fun onTargetClick(view: TapTargetView) {
        super.onTargetClick(view)
        view.dismiss(true)
    }
}
