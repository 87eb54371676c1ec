/*
 * A ViewPager whose swiping can be switched off with setSwipeEnabled; while the flag is false,
 * neither touch method reaches ViewPager.
 */
package com.dradenor.android.customui.tabs

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NotesViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
    private var isSwipeEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        try {
            // Each move event asks the parent not to intercept, so ancestors cannot take over the
            // gesture.
            if (ev.action == MotionEvent.ACTION_MOVE) parent.requestDisallowInterceptTouchEvent(true)
            return isSwipeEnabled && super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return isSwipeEnabled && super.onTouchEvent(ev)
    }

    fun setSwipeEnabled(swipeEnabled: Boolean) {
        isSwipeEnabled = swipeEnabled
    }
}
