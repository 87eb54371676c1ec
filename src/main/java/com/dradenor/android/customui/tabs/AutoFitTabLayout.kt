/*
 * Sizes every tab of a TabLayout to an equal share of its measured width. After the normal measure
 * pass, onMeasure computes a minimum and a maximum tab width. It writes them into four private
 * TabLayout fields through reflection, then reflectively calls TabLayout's no-argument
 * applyModeAndGravity. Lookup or access failures are caught and logged, so a measure pass never
 * fails because of them.
 */
package com.dradenor.android.customui.tabs

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.dradenor.android.utilities.analytics.ErrorHelper
import java.lang.reflect.Field
import java.lang.reflect.Method

class AutoFitTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {

    /**
     * Makes the field accessible and writes value into target, which is this layout by default;
     * calls that pass a value resolve here, not to Kotlin's scope function apply.
     */
    private fun Field.apply(value: Any?, target: Any? = this@AutoFitTabLayout) {
        isAccessible = true
        this[target] = value
    }

    private fun runSafely(method: Method?, target: Any? = this) =
        method?.also {
            it.isAccessible = true
        }?.invoke(target)

    private fun toField(name: String): Field {
        return TabLayout::class.java.getDeclaredField(name)
    }

    /**
     * Returns null when TabLayout declares no such method, and runSafely then skips the call.
     */
    private fun toMethod(name: String): Method? {
        return try {
            TabLayout::class.java.getDeclaredMethod(name)
        } catch (e: NoSuchMethodException) { null }
    }

    companion object {
        private val TAG = AutoFitTabLayout::class.java.simpleName

        private const val FIELD_SCROLLABLE_TAB_MIN_WIDTH = "scrollableTabMinWidth"
        private const val FIELD_REQUEST_TAB_MIN_WIDTH = "requestedTabMinWidth"
        private const val FIELD_REQUEST_TAB_MAX_WIDTH = "requestedTabMaxWidth"
        private const val FIELD_TAB_MAX_WIDTH = "tabMaxWidth"

        private const val METHOD_APPLY_MODE_AND_GRAVITY = "applyModeAndGravity"
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        try {
            // Returning early avoids dividing by zero when there are no tabs.
            if (tabCount == 0)
                return
            // Example: a width of 1000 over 3 tabs gives 333, and since 1000 % 3 is 1 the max is
            // 333 + 3 * 2 = 339; 900 over 3 keeps both at 300.
            val tabMinWidth = (measuredWidth.toFloat() / tabCount).toInt()
            val tabMaxWidth =
                if (measuredWidth % tabCount == 0) tabMinWidth
                else tabMinWidth + (tabCount * (tabCount - 1))
            toField(FIELD_SCROLLABLE_TAB_MIN_WIDTH).apply(tabMinWidth)
            toField(FIELD_REQUEST_TAB_MIN_WIDTH).apply(tabMinWidth)
            toField(FIELD_REQUEST_TAB_MAX_WIDTH).apply(tabMaxWidth)
            toField(FIELD_TAB_MAX_WIDTH).apply(tabMaxWidth)
            runSafely(toMethod(METHOD_APPLY_MODE_AND_GRAVITY))
        } catch (e: Exception) {
            ErrorHelper.logException(e)
        }
    }
}
