/*
 * Defines a header row with an optional sort flag that reports the underline header view type to
 * the adapter.
 */
package com.dradenor.android.customui.view.model

import com.dradenor.android.customui.view.AdapterHelper

open class HeaderUnderline: BaseHeaderItem {
    constructor(title: String): super(title)

    constructor(title: String, canSort: Boolean): super(title, canSort)

    override fun getItemViewType(): Int = AdapterHelper.VIEW_TYPE_HEADER_UNDERLINE
}
