/*
 * Extends ICustomAdapter with view holders for an email screen: a primary info row, a basic
 * header, and vertical or horizontal attachment lists and items. onCreateViewHolder picks a binder
 * by the AdapterHelper view type and casts the holder it inflates to
 * ICustomViewItemHolder<ICustomViewItem>, the type the base adapter works with. Any other view
 * type is left to the superclass. Items come in through either constructor, with or without
 * initial data.
 */
package com.dradenor.android.emails.view

import android.content.Context
import android.view.ViewGroup
import com.dradenor.android.attachments.view.bind.AttachmentItemHorizontalBinder
import com.dradenor.android.attachments.view.bind.AttachmentItemVerticalBinder
import com.dradenor.android.attachments.view.bind.AttachmentListHorizontalBinder
import com.dradenor.android.attachments.view.bind.AttachmentListVerticalBinder
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomAdapter
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.HeaderBasicBinder
import com.dradenor.android.emails.view.bind.PrimaryInfoBinder

class EmailMessageViewAdapter : ICustomAdapter {

    constructor(context: Context, data: List<ICustomViewItem>) : super(context, data)

    constructor(context: Context) : super(context)

    /**
     * The generic part of each cast is unchecked because of type erasure, so a holder given an
     * item of the wrong class fails only when it binds, not here.
     */
    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ICustomViewItemHolder<ICustomViewItem> =
            when (viewType) {
                // primary info
                AdapterHelper.VIEW_TYPE_PRIMARY_INFO -> PrimaryInfoBinder.inflate(this.inflater, parent) as ICustomViewItemHolder<ICustomViewItem>
                // basic header
                AdapterHelper.VIEW_TYPE_HEADER_BASIC -> HeaderBasicBinder.inflate(this.inflater, parent) as ICustomViewItemHolder<ICustomViewItem>

                // attachment lists and items
                AdapterHelper.VIEW_TYPE_ATTACHMENTS_VERTICAL_LIST -> AttachmentListVerticalBinder.inflate(this.inflater, parent, this.context, true) as ICustomViewItemHolder<ICustomViewItem>
                AdapterHelper.VIEW_TYPE_ATTACHMENTS_HORIZONTAL_LIST -> AttachmentListHorizontalBinder.inflate(this.inflater, parent) as ICustomViewItemHolder<ICustomViewItem>
                AdapterHelper.VIEW_TYPE_ATTACHMENTS_VERTICAL_ITEM -> AttachmentItemVerticalBinder.inflate(this.inflater, parent) as ICustomViewItemHolder<ICustomViewItem>
                AdapterHelper.VIEW_TYPE_ATTACHMENTS_HORIZONTAL_ITEM -> AttachmentItemHorizontalBinder.inflate(this.inflater, parent, true) as ICustomViewItemHolder<ICustomViewItem>

                else -> super.onCreateViewHolder(parent, viewType)
            }

}
