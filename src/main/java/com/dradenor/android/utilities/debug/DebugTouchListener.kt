package com.dradenor.android.utilities.debug

import android.view.MotionEvent
import android.view.View

class DebugTouchListener(val TAG: String) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // performClick runs only on release.
        if (event?.actionMasked == MotionEvent.ACTION_UP) view?.performClick()

        // Only builds the descriptions; nothing else is done with them.
        view.toString()
        event.toString()

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false
    }

}
