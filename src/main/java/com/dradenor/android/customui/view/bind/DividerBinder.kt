/*
 * Binds a divider row whose background colour and message text come from a DividerItem, or else
 * fall back to what the inflated layout defined. The layout's own background and text are captured
 * once, when the holder is built and before any bind can change them, so every later bind can
 * restore them. Each bind sets both views on both branches, so nothing from an earlier item
 * carries over.
 */
package com.dradenor.android.customui.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dradenor.R
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.DividerItem

class DividerBinder private constructor(
    view: View
) : ICustomViewItemHolder<DividerItem>(view) {

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ICustomViewItemHolder<DividerItem> {
            val view = inflater.inflate(R.layout.custom_view_divider, parent, false)
            return DividerBinder(view)
        }
    }

    private val container: View = view.findViewById(R.id.custom_view_divider_container)
    private val message: TextView = view.findViewById(R.id.custom_view_divider_message)
    /**
     * Holds the constant state rather than the drawable, so each restore builds a new drawable. If
     * the layout has no background this is null, and a restore then clears the background.
     */
    private val defaultBackground = container.background?.constantState
    private val defaultMessage: CharSequence? = message.text

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)

        val colorRes = item.colorRes
        // -1 means no colour, so the background returns to the layout default.
        if (colorRes != DividerItem.COLOR_NONE) {
            container.setBackgroundColor(ContextCompat.getColor(context, colorRes))
        } else {
            container.background = defaultBackground?.newDrawable(container.resources)
        }

        val messageRes = item.messageRes
        // The same rule applies to the text: -1 restores the layout's message.
        if (messageRes != DividerItem.MESSAGE_NONE) {
            message.setText(messageRes)
        } else {
            message.text = defaultMessage
        }
    }
}
