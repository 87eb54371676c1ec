/*
 * Feeds a RecyclerView from a list of ICustomViewItem objects and picks a view holder for each
 * item by the view type that item reports. onCreateViewHolder maps that type to the inflate method
 * of one of seven binders. onBindViewHolder hands the item at the position to the holder and then
 * asks it to bind. The list is the one passed in, so the caller shares it, and add, addAll and
 * update change it in place.
 */
package com.dradenor.android.contacts.call.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.android.attachments.view.bind.AttachmentItemHorizontalBinder
import com.dradenor.android.attachments.view.bind.AttachmentItemVerticalBinder
import com.dradenor.android.attachments.view.bind.AttachmentListHorizontalBinder
import com.dradenor.android.attachments.view.bind.AttachmentListVerticalBinder
import com.dradenor.android.contacts.call.view.bind.PrimaryInfoBinder
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.HeaderBasicBinder
import com.dradenor.android.customui.view.bind.SpacingItemBinder

class CallViewAdapter(
        private val mContext: Context,
        private val mCallViewItems: MutableList<ICustomViewItem>
) : RecyclerView.Adapter<ICustomViewItemHolder<*>>() {

    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)

    private fun getItem(position: Int): ICustomViewItem {
        return mCallViewItems[position]
    }

    /**
     * Appends without notifying the RecyclerView, so the caller must signal the insertion before
     * the new row shows.
     */
    fun add(pNewItem: ICustomViewItem) {
        mCallViewItems.add(pNewItem)
    }

    fun addAll(pNewItems: List<ICustomViewItem>) {
        mCallViewItems.addAll(pNewItems)
    }


    override fun getItemCount(): Int {
        return mCallViewItems.size
    }

    /**
     * The value returned here is the viewType later passed to onCreateViewHolder. Each item's
     * itemViewType must therefore be one of the AdapterHelper constants handled there, or creation
     * throws.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemViewType
    }

    fun update(
            iCustomViewItem: ICustomViewItem,
            position: Int
    ) {
        // Replaces the item in place, and position must lie in 0 until the list size. The item
        // goes as the change payload, but only the two-argument onBindViewHolder is overridden, so
        // the holder is rebound in full.
        mCallViewItems[position] = iCustomViewItem
        notifyItemChanged(position, iCustomViewItem)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
            pHolder: ICustomViewItemHolder<*>,
            position: Int
    ) {
        // The item is set before bind because the holder's bind reads it from item. The cast is
        // unchecked, so the viewType mapping in onCreateViewHolder is what keeps each holder
        // paired with its own item type.
        pHolder as ICustomViewItemHolder<ICustomViewItem>
        pHolder.item = getItem(position)
        pHolder.bind(position, mContext)
    }

    override fun onCreateViewHolder(pViewGroup: ViewGroup, viewType: Int): ICustomViewItemHolder<*> {
        return when (viewType) {
            AdapterHelper.VIEW_TYPE_PRIMARY_INFO -> PrimaryInfoBinder.inflate(
                    mLayoutInflater,
                    pViewGroup
            )

            AdapterHelper.VIEW_TYPE_SPACING -> SpacingItemBinder.inflate(
                    mLayoutInflater,
                    pViewGroup
            )

            AdapterHelper.VIEW_TYPE_ATTACHMENTS_VERTICAL_LIST -> AttachmentListVerticalBinder.inflate(
                    mLayoutInflater, pViewGroup, mContext, false
            )

            AdapterHelper.VIEW_TYPE_ATTACHMENTS_HORIZONTAL_LIST -> AttachmentListHorizontalBinder.inflate(
                    mLayoutInflater, pViewGroup
            )

            AdapterHelper.VIEW_TYPE_ATTACHMENTS_VERTICAL_ITEM -> AttachmentItemVerticalBinder.inflate(
                    mLayoutInflater, pViewGroup
            )

            AdapterHelper.VIEW_TYPE_ATTACHMENTS_HORIZONTAL_ITEM -> AttachmentItemHorizontalBinder.inflate(
                    mLayoutInflater, pViewGroup, false
            )

            AdapterHelper.VIEW_TYPE_HEADER_BASIC -> HeaderBasicBinder.inflate(
                    mLayoutInflater,
                    pViewGroup
            )

            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }
}
