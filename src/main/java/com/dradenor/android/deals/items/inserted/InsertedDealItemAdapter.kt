package com.dradenor.android.deals.items.inserted

import android.content.Context
import android.view.ViewGroup
import com.dradenor.android.customui.view.ICustomAdapter
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.deals.items.bind.InsertedDealItemBinder

class InsertedDealItemAdapter(
    context: Context,
    data: List<ICustomViewItem>? = null
): ICustomAdapter(context, data) {

    /**
     * Only view type 36 gets an InsertedDealItemBinder holder, and every other type falls back to
     * ICustomAdapter. The unchecked cast widens the holder to the generic item type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ICustomViewItemHolder<ICustomViewItem> {
        // 36 is the view type of an inserted deal item
        return if (viewType == 36) {
            InsertedDealItemBinder.inflate(inflater, parent) as ICustomViewItemHolder<ICustomViewItem>
        } else {
            return super.onCreateViewHolder(parent, viewType)
        }
    }
}
