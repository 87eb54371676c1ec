/*
 * A HeaderUnderline subclass titled with the deal_items string, read once through the application
 * context when the companion initializes.
 */
package com.dradenor.android.deals.view.model

import com.dradenor.android.Application
import com.dradenor.android.R
import com.dradenor.android.customui.view.model.HeaderUnderline

class HeaderDealItems : HeaderUnderline(TITLE, true) {
    companion object {
        private val TITLE = Application.getContext().getString(R.string.deal_items)
    }
}
