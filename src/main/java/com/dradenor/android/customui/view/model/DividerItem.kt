/*
 * Describes a divider row with a message resource and a color resource; both default to -1, which
 * the companion names as none.
 */
package com.dradenor.android.customui.view.model

import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem

open class DividerItem @JvmOverloads constructor(val messageRes: Int = MESSAGE_NONE,
                  val colorRes: Int = COLOR_NONE) : ICustomViewItem() {
    /**
     * Reports the divider view type to the adapter.
     */
    override fun getItemViewType(): Int = AdapterHelper.VIEW_TYPE_DIVIDER

    companion object {
        @JvmField
        val MESSAGE_NONE = -1
        @JvmField
        val COLOR_NONE = -1
        // Color resource id
        @JvmField
        val COLOR_DEFAULT = 2131099726
    }
}
