package com.dradenor.android.utilities.debug

import android.view.View

class DebugClickListener(val TAG: String) : View.OnClickListener {

    /**
     * The view may be null; toString on a null receiver gives "null" instead of throwing.
     */
    override fun onClick(view: View?) {
        // Only builds the view's description; nothing else is done with it.
        view.toString()
    }
}
