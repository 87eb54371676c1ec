/*
 * Gives a MaterialEditText one fixed look on every constructor path. Each constructor calls init,
 * which first reads the text appearance and the floating-label mode from the MaterialEditText
 * styleable, then sets the typeface, colours and the label and bottom-text sizes. The colours and
 * sizes are computed lazily once and shared by all instances. Index-out-of-bounds errors thrown
 * while the parent handles a touch are swallowed.
 */
package com.dradenor.android.customui.forms

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent

import com.dradenor.R
import com.dradenor.android.Application
import com.dradenor.android.extensions.android.ColorExt.asColor
import com.dradenor.android.extensions.android.DimenExt.asPx
import com.dradenor.android.extensions.views.TextViewExt
import com.rengwuxian.materialedittext.MaterialEditText

class OnePageEditText : MaterialEditText {
    private var textAppearanceId: Int = TEXT_APPEARANCE_DEFAULT_ID
    private var floatingLabelMode: Int = FLOATING_LABEL_MODE_DEFAULT

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun init(context: Context?, attrs: AttributeSet?) {
        // Must run first, because the appearance id and label mode it sets are read below; without
        // a context or attributes, both keep their defaults.
        setupDefaults(attrs, context)
        // The appearance goes on before the explicit typeface and colours, so these override
        // whatever it sets.
        with(TextViewExt) { setTextAppearance(context, textAppearanceId) }
        typeface = TYPEFACE
        setAccentTypeface(TYPEFACE)
        setBaseColor(TEXT_COLOR_DEFAULT)
        setTextColor(TEXT_COLOR_DEFAULT)
        setHintTextColor(TEXT_COLOR_LABEL)
        setErrorColor(TEXT_COLOR_ERROR)
        setPrimaryColor(TEXT_COLOR_ACCENT)
        setFloatingLabel(floatingLabelMode)
        setFloatingLabelTextSize(TEXT_SIZE_LABEL_PX)
        setFloatingLabelTextColor(TEXT_COLOR_LABEL)
        setBottomTextSize(TEXT_SIZE_LABEL_PX)
    }

    private fun getBooleanOrDefault(a: TypedArray?, id: Int, default: Boolean): Boolean {
        return a?.getBoolean(id, default) ?: default
    }

    private fun getIntOrDefault(a: TypedArray?, id: Int, default: Int): Int {
        return a?.getInt(id, default) ?: default
    }

    private fun setupDefaults(attrs: AttributeSet?, context: Context?) {
        // Indices such as TEXT_APPEARANCE_ID are positions within this styleable array, so they
        // stay correct only while its attribute order does.
        val a = context?.obtainStyledAttributes(attrs, PARENT_STYLE_ID)

        textAppearanceId = a?.getResourceId(TEXT_APPEARANCE_ID, TEXT_APPEARANCE_DEFAULT_ID) ?: TEXT_APPEARANCE_DEFAULT_ID
        floatingLabelMode = getIntOrDefault(a, FLOATING_LABEL_MODE_ID, FLOATING_LABEL_MODE_DEFAULT)

        // Returns the TypedArray to the framework for reuse, so it must not be read after this.
        a?.recycle()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return try {
            // An IndexOutOfBoundsException here is reported as an unhandled touch (false) instead
            // of crashing the view.
            super.onTouchEvent(event)
        } catch (e: IndexOutOfBoundsException) {
            false
        }
    }

    companion object {
        private val TAG = OnePageEditText::class.java.simpleName

        private const val TEXT_APPEARANCE_DEFAULT_ID = R.style.OpenSans
        private const val FLOATING_LABEL_MODE_DEFAULT = 2
        private const val HIDE_UNDERLINE_DEFAULT = false

        // Attribute indices within PARENT_STYLE_ID
        private const val TEXT_APPEARANCE_ID = 0
        private val FLOATING_LABEL_MODE_ID = 7
        private val HIDE_UNDERLINE_ID = 17

        private val TEXT_SIZE_LABEL_PX: Int by lazy { R.dimen.text_size_edit_text_label.asPx() }
        private val TEXT_COLOR_DEFAULT: Int by lazy { R.color.main.asColor() }
        /**
         * Keeps the red, green and blue of the main colour and replaces its alpha with 0x44; for
         * example, 0xFF336699 becomes 0x44336699, which is about 27% opaque.
         */
        private val TEXT_COLOR_LABEL: Int by lazy { (TEXT_COLOR_DEFAULT and 0xffffff) or 0x44000000 }
        private val TYPEFACE: Typeface
            get() = Application.OPEN_SANS
        private val TEXT_COLOR_ACCENT: Int by lazy { R.color.blue.asColor() }
        private val TEXT_COLOR_ERROR: Int by lazy { R.color.red_dark.asColor() }

        private val PARENT_STYLE_ID = com.rengwuxian.materialedittext.R.styleable.MaterialEditText
    }
}
