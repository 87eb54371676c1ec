/*
 * Message row for an empty deal list, red by default.
 */
package com.dradenor.android.deals.list.model

import androidx.annotation.ColorRes
import com.dradenor.R
import com.dradenor.android.customui.view.model.MessageItem

class NoDealsMessageItem(@ColorRes messageColor: Int = R.color.holo_red_light) :
    MessageItem(R.string.no_deals, messageColor)
