/*
 * Base RecyclerView holder with two empty bind overloads, one for a DealItemGroupV2 and one for a
 * DealItemV2, which subclasses may override.
 */
package com.dradenor.android.deals.items.v2.mainitems

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.models.deal.DealItemGroupV2
import com.dradenor.models.deal.DealItemV2

abstract class SelectItemViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    open fun bind(position: Int, context: Context?, item: DealItemGroupV2?) {}
    open fun bind(position: Int, context: Context?, item: DealItemV2?) {

    }
}
