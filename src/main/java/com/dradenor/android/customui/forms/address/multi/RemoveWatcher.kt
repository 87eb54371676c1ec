/*
 * Reports every click on the view it is attached to as onRemoveClicked, whichever view was
 * clicked.
 */
package com.dradenor.android.customui.forms.address.multi

import android.view.View
import com.dradenor.android.customui.forms.events.RemoveClickListener

class RemoveWatcher(
    private val listener: RemoveClickListener
) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener.onRemoveClicked()
    }
}
