/*
 * Gates ViewPager's two touch entry points on one flag, toggled by setScrollingEnabled and read
 * back by isScrollingEnabled. When the flag is false, both return false before ViewPager sees the
 * event. When it is true, ViewPager's own result passes through.
 */
package com.dradenor.android.customui.tabs

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import com.dradenor.android.utilities.analytics.AnalyticsHelper

/*
 * ViewPager whose swiping can be turned off and which logs and swallows
 * IllegalArgumentException thrown while handling touch events.
 */
class ScrollableViewPager : ViewPager {

    /**
     * Starts true, so a newly built pager swipes normally.
     */
    private var isScrollingEnabled = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            isScrollingEnabled && super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            // Besides printing, the exception goes to AnalyticsHelper with this class and its tag,
            // and the event is reported as not intercepted.
            context?.apply { AnalyticsHelper.logException(this, TAG, ScrollableViewPager::class.java, true, e) }
            false
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            isScrollingEnabled && super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            context?.apply { AnalyticsHelper.logException(this, TAG, ScrollableViewPager::class.java, true, e) }
            return false
        }
    }

    fun setScrollingEnabled(scrollingEnabled: Boolean) {
        isScrollingEnabled = scrollingEnabled
    }

    fun isScrollingEnabled() = isScrollingEnabled

    companion object {
        private val TAG = ScrollableViewPager::class.java.simpleName
    }
}
