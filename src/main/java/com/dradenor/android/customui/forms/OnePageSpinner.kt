/*
 * Applies one fixed look to a MaterialSpinner subclass. Each constructor passes its arguments to a
 * superclass constructor and then calls init. init sets the typeface, label alignment, arrow size,
 * colors, hint layouts and multiline mode from constants in the companion object. The colors are
 * read lazily from app resources on first use and then shared by every instance. Because init runs
 * after the superclass constructor returns, its values replace anything the superclass read from
 * XML attributes for the same properties.
 */
package com.dradenor.android.customui.forms

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.annotation.StyleableRes
import com.dradenor.android.Application
import com.dradenor.android.R
import com.dradenor.android.extensions.android.ColorExt.asColor
import com.dradenor.android.extensions.android.DimenExt.asPxPrecise
import com.dradenor.android.extensions.android.DimenExt.asSpPrecise
import fr.ganfra.materialspinner.MaterialSpinner
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * OnePageSpinner is a styled replacement for MaterialSpinner
 */
class OnePageSpinner : MaterialSpinner {
    companion object {
        private val TAG = OnePageSpinner::class.java.simpleName

        /**
         * The styleable attribute array declared by the MaterialSpinner library; setupDefaults
         * passes it to obtainStyledAttributes.
         */
        private val PARENT_STYLE_ID = fr.ganfra.materialspinner.R.styleable.MaterialSpinner

        private val TEXT_SIZE_LABEL_PX by lazy { 2131166231.asPxPrecise() }
        private val TEXT_SIZE_LABEL_SP by lazy { 2131166231.asSpPrecise() }
        private val TEXT_COLOR_DEFAULT by lazy {
            R.color.textDefault.asColor()
        }
        private val TEXT_COLOR_HINT by lazy { R.color.textHint.asColor() }
        // default text color with its alpha replaced by 0x44
        private val TEXT_COLOR_LABEL by lazy { TEXT_COLOR_DEFAULT and 0xffffff or 0x44000000 }
        private val TEXT_COLOR_ACCENT by lazy { R.color.textCool.asColor() }
        private val TEXT_COLOR_ERROR by lazy { R.color.textError.asColor() }

        /**
         * Both arrowColor and baseColor take this getter's value, so they follow the hint color,
         * and changing this one line recolors both.
         */
        private val TEXT_COLOR_BASE: Int get() = TEXT_COLOR_HINT

        /**
         * A getter rather than a stored value, so each read returns whatever Application.OPEN_SANS
         * holds at that moment, which for init is construction time.
         */
        private val TYPEFACE get() = Application.OPEN_SANS

        private const val ALIGN_LABELS_DEFAULT = false
        private const val IS_MULTILINE_DEFAULT = false
        private const val TEXT_ALIGNMENT_DEFAULT = 0

        /**
         * Assigned to arrowSize as is, with no pixel conversion in this class.
         */
        private const val ARROW_SIZE_DP = 16f

        private val HINT_LAYOUT_ID_CLOSED = R.layout.item_spinner_hint_closed
        private val HINT_LAYOUT_ID_OPEN = R.layout.item_spinner_hint_open
    }

    constructor(context: Context?) : super(context) {
        init(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        init(context, attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs, defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private fun TypedArray?.getBooleanOrDefault(
        @StyleableRes styleableRes: Int,
        defaultValue: Boolean
    ): Boolean {
        return this?.getBoolean(styleableRes, defaultValue) ?: defaultValue
    }

    private fun TypedArray?.getIntOrDefault(
        @StyleableRes styleableRes: Int,
        defaultValue: Int
    ): Int {
        return this?.getInt(styleableRes, defaultValue) ?: defaultValue
    }

    /**
     * Called from every constructor once super has returned. setupDefaults runs first, and the
     * property assignments follow.
     */
    private fun init(context: Context?, attrs: AttributeSet?) {
        setupDefaults(attrs, context)

        typeface = TYPEFACE

        isAlignLabels = ALIGN_LABELS_DEFAULT

        arrowSize = ARROW_SIZE_DP

        // text color
        arrowColor = TEXT_COLOR_BASE
        baseColor = TEXT_COLOR_BASE

        // label color
        highlightColor = TEXT_COLOR_ACCENT

        // error color
        errorColor = TEXT_COLOR_ERROR

        // floating hint color
        floatingLabelColor = TEXT_COLOR_LABEL

        // The two layout ids go through different paths: HINT_LAYOUT_ID_CLOSED through the
        // hintView property and HINT_LAYOUT_ID_OPEN through setDripDownHintView.
        hintView = HINT_LAYOUT_ID_CLOSED
        setDripDownHintView(HINT_LAYOUT_ID_OPEN)

        isMultiline = IS_MULTILINE_DEFAULT
    }

    private fun setupDefaults(
        attrs: AttributeSet?,
        context: Context?
    ) {
        // When context is null, typedArray is null, and the safe call on recycle skips it without
        // throwing.
        val typedArray = context?.obtainStyledAttributes(attrs, PARENT_STYLE_ID)

        typedArray?.recycle()
    }

    private fun toField(name: String): Field {
        return MaterialSpinner::class.java.getDeclaredField(name)
    }

    private fun toMethod(name: String): Method {
        return MaterialSpinner::class.java.getDeclaredMethod(name)
    }
}
