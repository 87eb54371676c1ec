/*
 * Shows a mutable list of custom view items in a RecyclerView. Each item's itemViewType picks one
 * of two binders in onCreateViewHolder, and onBindViewHolder hands the holder its item and then
 * calls bind. The list is held by reference, and add, addAll and setViewItems change or replace it
 * without calling any notify method, so the RecyclerView sees the change only once it is notified.
 */
package com.dradenor.android.attachments.view.model

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.attachments.view.bind.AttachmentItemVerticalBinder
import com.dradenor.android.attachments.view.bind.AttachmentNotesItemHorizontalBinder
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder

/**
 * Shows items whose view type comes from each item's itemViewType. Only the vertical and
 * horizontal attachment item types can be created; any other type throws in onCreateViewHolder.
 */
class AttachmenNotestListAdapter(
    private val mContext: Context?,
    private var mAttachmentViewItems: MutableList<ICustomViewItem>,
    private val isEmailView: Boolean
) : RecyclerView.Adapter<ICustomViewItemHolder<*>>() {
    /**
     * Created once at construction from mContext and reused for every holder this adapter
     * inflates.
     */
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)

    private fun getItem(i: Int) = mAttachmentViewItems[i]

    fun add(pNewItem: ICustomViewItem) {
        // Appends to the shared list only; the displayed rows stay the same until the adapter is
        // notified.
        mAttachmentViewItems.add(pNewItem)
    }

    fun addAll(pNewItems: List<ICustomViewItem>) {
        mAttachmentViewItems.addAll(pNewItems)
    }

    override fun getItemCount() = mAttachmentViewItems.size

    /**
     * The value returned here is what onCreateViewHolder receives as i, so an item type not
     * matched there makes creation throw.
     */
    override fun getItemViewType(i: Int) = getItem(i).itemViewType

    /**
     * Swaps the list reference rather than copying it, and returns this so calls can be chained.
     */
    fun setViewItems(pAttachmentViewItems: MutableList<ICustomViewItem>): AttachmenNotestListAdapter {
        mAttachmentViewItems = pAttachmentViewItems
        return this
    }

    override fun onBindViewHolder(pHolder: ICustomViewItemHolder<*>, i: Int) {
        // The unchecked cast relies on each holder having been created from this item's own
        // itemViewType.
        @Suppress("UNCHECKED_CAST")
        (pHolder as ICustomViewItemHolder<ICustomViewItem>).setItem(getItem(i))
        // setItem runs first so that bind works on the item at this position, not one left over
        // from a recycled row.
        pHolder.bind(i, mContext)
    }

    override fun onCreateViewHolder(pViewGroup: ViewGroup, i: Int): ICustomViewItemHolder<*> {
        return when (i) {
            // Only the horizontal binder receives isEmailView; the vertical binder is inflated
            // without it.
            AdapterHelper.VIEW_TYPE_ATTACHMENTS_HORIZONTAL_ITEM -> AttachmentNotesItemHorizontalBinder.inflate(
                mLayoutInflater,
                pViewGroup,
                isEmailView
            )
            AdapterHelper.VIEW_TYPE_ATTACHMENTS_VERTICAL_ITEM -> AttachmentItemVerticalBinder.inflate(
                mLayoutInflater,
                pViewGroup
            )
            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }

    companion object {
        private val TAG = AttachmenNotestListAdapter::class.java.simpleName
    }
}
