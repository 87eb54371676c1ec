package com.dradenor.android.utilities.debug

import android.view.MotionEvent
import android.view.View

class DebugTouchListener(val TAG: String) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // performClick runs for every touch event passed in, not only on release.
        view?.performClick()

        // Only builds the descriptions; nothing else is done with them.
        view.toString()
        event.toString()

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }

}
