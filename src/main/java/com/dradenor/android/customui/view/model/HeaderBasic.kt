package com.dradenor.android.customui.view.model

import com.dradenor.android.customui.view.AdapterHelper

/**
 * Differs from HeaderUnderline only by its view type.
 */
open class HeaderBasic : BaseHeaderItem {
    constructor(title: String) : super(title)

    constructor(title: String, canSort: Boolean) : super(title, canSort)

    override fun getItemViewType(): Int = AdapterHelper.VIEW_TYPE_HEADER_BASIC
}
