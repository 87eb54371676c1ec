/*
 * A FloatingSearchView with fixed behaviour and text styling. Both constructors run init, which
 * first applies the behaviour settings and then posts the styling of the inner text field, so that
 * the styling runs on a later message-loop pass instead of during construction. The size and
 * colours are resolved from resources once, in the companion object.
 */
package com.dradenor.android.customui.search

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import com.arlib.floatingsearchview.FloatingSearchView
import com.arlib.floatingsearchview.util.view.SearchInputView
import com.dradenor.R
import com.dradenor.android.extensions.android.ColorExt.asColor
import com.dradenor.android.extensions.android.DimenExt.asSp

class SearchInput : FloatingSearchView {

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    companion object {
        private const val CLOSE_SEARCH_ON_KEYBOARD_DISMISS = true
        private const val DISMISS_ON_OUTSIDE_CLICK = true
        private const val LEFT_ACTION_MODE = 2
        private const val SHOW_SEARCH_KEY = true
        private const val SUGGESTIONS_ANIM_DURATION: Long = 250

        @SuppressLint("InvalidResourceType")
        private val SIZE_INPUT_TEXT = R.dimen.text_medium.asSp().toFloat()

        private val COLOR_TEXT: Int = R.color.black.asColor()
        private val COLOR_HINT: Int = R.color.light_font.asColor()
    }

    /**
     * Looked up by id on first use, which happens inside the posted block of applyTextCosmetics.
     */
    private val input: SearchInputView by lazy { findViewById<SearchInputView>(R.id.search_bar_text) }

    private fun init() {
        applyConfiguration()
        applyTextCosmetics()
    }

    private fun applyTextCosmetics() {
        input.post {
            input.apply {
                // The unit is sp, so SIZE_INPUT_TEXT is read as scaled pixels.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, SIZE_INPUT_TEXT)
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(COLOR_TEXT)
                setHintTextColor(COLOR_HINT)
            }
        }
    }

    private fun applyConfiguration() {
        setCloseSearchOnKeyboardDismiss(CLOSE_SEARCH_ON_KEYBOARD_DISMISS)
        setDismissOnOutsideClick(DISMISS_ON_OUTSIDE_CLICK)
        setLeftActionMode(LEFT_ACTION_MODE)
        setShowSearchKey(SHOW_SEARCH_KEY)
        setSuggestionsAnimDuration(SUGGESTIONS_ANIM_DURATION)
    }
}
