/*
 * Creates the row view holders for a deal list. Deal rows get a binder that also receives the
 * listing id and contact-info flag set at construction, and divider rows get a plain divider
 * binder. Any other view type is passed to the base adapter. Both constructors set the same two
 * fields; only the first hands an initial item list to the base class.
 */
package com.dradenor.android.deals.list.v2

import android.content.Context
import android.view.ViewGroup

import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomAdapter
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.DealItemBinder
import com.dradenor.android.customui.view.bind.DividerBinder

class DealListAdapter : ICustomAdapter {

    private val listingId: Int
    private val showContactInfo: Boolean

    constructor(
        context: Context?,
        list: List<ICustomViewItem>?,
        listingId: Int,
        showContactInfo: Boolean
    ) : super(
        context,
        list
    ) {
        this.listingId = listingId
        this.showContactInfo = showContactInfo
    }

    constructor(context: Context?, listingId: Int, showContactInfo: Boolean) : super(context) {
        this.listingId = listingId
        this.showContactInfo = showContactInfo
    }

    /**
     * Each binder's holder is cast to the generic holder type this override must return. Because
     * of type erasure, the type argument is not checked at runtime, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ICustomViewItemHolder<ICustomViewItem> = when (viewType) {
        AdapterHelper.VIEW_TYPE_DEAL ->
            DealItemBinder.inflate(inflater, parent, listingId, showContactInfo) as ICustomViewItemHolder<ICustomViewItem>
        AdapterHelper.VIEW_TYPE_DIVIDER ->
            DividerBinder.inflate(inflater, parent) as ICustomViewItemHolder<ICustomViewItem>
        else -> super.onCreateViewHolder(parent, viewType)
    }
}
