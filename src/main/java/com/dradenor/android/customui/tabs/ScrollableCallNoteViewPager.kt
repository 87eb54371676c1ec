/*
 * A ViewPager that wraps its content height and can have paging turned off. onMeasure sizes the
 * pager to its tallest child. When scrolling is disabled, both touch handlers return false without
 * consulting ViewPager. An IllegalArgumentException from ViewPager's touch handling is printed,
 * reported through AnalyticsHelper under this class's tag, and answered with false.
 */
package com.dradenor.android.customui.tabs

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.dradenor.android.utilities.analytics.AnalyticsHelper

class ScrollableCallNoteViewPager : ViewPager {

    /**
     * Checked on every intercept and touch event; true by default.
     */
    private var isScrollingEnabled = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            isScrollingEnabled && super.onInterceptTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            context?.apply { AnalyticsHelper.logException(this, TAG, ScrollableCallNoteViewPager::class.java, true, e) }
            false
        }

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // Measure every page and use the tallest one as the pager's exact height
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // UNSPECIFIED lets each child report its full natural height, ignoring any height
            // limit in heightMeasureSpec.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) height = h
        }
        // With no children the height stays 0, so the pager is measured with zero height; the
        // width spec passes through unchanged.
        val newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            isScrollingEnabled && super.onTouchEvent(event)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            context?.apply { AnalyticsHelper.logException(this, TAG, ScrollableCallNoteViewPager::class.java, true, e) }
            return false
        }
    }

    fun setScrollingEnabled(scrollingEnabled: Boolean) {
        isScrollingEnabled = scrollingEnabled
    }

    fun isScrollingEnabled(): Boolean {
        return isScrollingEnabled
    }

    companion object {
        private val TAG = ScrollableCallNoteViewPager::class.java.simpleName
    }
}
