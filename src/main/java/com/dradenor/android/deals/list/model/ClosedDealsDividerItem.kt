/*
 * Divider row that heads past deals, using a fixed title string and a colour that can be changed.
 */
package com.dradenor.android.deals.list.model

import androidx.annotation.ColorRes
import com.dradenor.R
import com.dradenor.android.customui.view.model.DividerItem

class ClosedDealsDividerItem(@ColorRes dividerColor: Int = R.color.spring_wood) :
    DividerItem(R.string.einstein_ai_past_interaction_title, dividerColor)
