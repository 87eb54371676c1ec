package com.dradenor.android.deals.items.inserted

import android.content.Context
import android.view.ViewGroup
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomAdapter
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.deals.items.bind.InsertedDealItemBinder

class InsertedDealItemAdapter(
    context: Context,
    data: List<ICustomViewItem>? = null
): ICustomAdapter(context, data) {

    /**
     * Only the inserted deal item view type gets an InsertedDealItemBinder holder, and every other
     * type falls back to ICustomAdapter. The unchecked cast widens the holder to the generic item
     * type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ICustomViewItemHolder<ICustomViewItem> {
        return if (viewType == AdapterHelper.VIEW_TYPE_INSERTED_DEAL_ITEM) {
            InsertedDealItemBinder.inflate(inflater, parent) as ICustomViewItemHolder<ICustomViewItem>
        } else {
            return super.onCreateViewHolder(parent, viewType)
        }
    }
}
