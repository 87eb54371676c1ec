/*
 * Picks the row holder for the deal item selection list: single deal item rows and group rows each
 * get their own binder-inflated holder, and every other view type is left to ICustomAdapter.
 */
package com.dradenor.android.deals.items.select

import android.content.Context
import android.view.ViewGroup

import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomAdapter
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.deals.items.bind.SelectDealItemBinder
import com.dradenor.android.deals.items.bind.SelectDealItemGroupBinder

class SelectDealItemAdapter(context: Context, list: List<ICustomViewItem>? = null) : ICustomAdapter(context, list) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ICustomViewItemHolder<ICustomViewItem> = when (viewType) {
        // The casts widen each binder's holder to the generic item type the adapter works with.
        AdapterHelper.VIEW_TYPE_DEAL_ITEM -> SelectDealItemBinder.inflate(inflater, parent) as ICustomViewItemHolder<ICustomViewItem>
        AdapterHelper.VIEW_TYPE_DEAL_ITEM_GROUP -> SelectDealItemGroupBinder.inflate(inflater, parent) as ICustomViewItemHolder<ICustomViewItem>
        else -> super.onCreateViewHolder(parent, viewType)
    }
}
