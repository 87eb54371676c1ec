/*
 * Supplies the list row holder for a deal divider. The companion's inflate builds the row from
 * layout_deal_divider, and the private constructor means rows are only made through it. The holder
 * keeps the dealDivider view for binding.
 */
package com.dradenor.android.deals.list.bind

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.dradenor.R
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder

class DealDividerBinder private constructor(itemView: View) :
    ICustomViewItemHolder<ICustomViewItem>(itemView) {
    val divider: LinearLayout = itemView.findViewById(R.id.dealDivider)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ICustomViewItemHolder<*> {
            // attachToRoot is false so that the RecyclerView can add the row itself.
            val view = inflater.inflate(R.layout.layout_deal_divider, parent, false)
            return DealDividerBinder(view)
        }
    }
}
