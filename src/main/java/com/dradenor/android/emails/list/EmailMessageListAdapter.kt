/*
 * Creates row holders for the email list: rows with VIEW_TYPE_EMAIL_MESSAGE get a holder from
 * EmailMessageItemBinder, and every other view type falls back to ICustomAdapter. The base class
 * handles the data and binding.
 */
package com.dradenor.android.emails.list

import android.content.Context
import android.view.ViewGroup

import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomAdapter
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.EmailMessageItemBinder

class EmailMessageListAdapter : ICustomAdapter {

    /**
     * The activity uses this context-only form and fills the data later through paging.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, data: List<ICustomViewItem>) : super(
        context,
        data
    )

    /**
     * The cast widens the binder's holder to the generic type the base expects; it is unchecked,
     * so a mismatch would surface only at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ICustomViewItemHolder<ICustomViewItem> =
        if (viewType == AdapterHelper.VIEW_TYPE_EMAIL_MESSAGE) {
            EmailMessageItemBinder.inflate(
                inflater, parent
            ) as ICustomViewItemHolder<ICustomViewItem>
        } else super.onCreateViewHolder(parent, viewType)
}
