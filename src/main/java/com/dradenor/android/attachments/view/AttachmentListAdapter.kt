/*
 * Feeds a RecyclerView with attachment view items. It picks a vertical or horizontal holder from
 * each item's itemViewType, then binds it by setting the item on the holder and calling bind. The
 * list is held by reference. It can be swapped with setViewItems or grown with add and addAll, and
 * none of these notify RecyclerView, so callers must call a notify method afterwards. isEmailView
 * is passed only to the horizontal holder.
 */
package com.dradenor.android.attachments.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.android.attachments.view.bind.AttachmentItemHorizontalBinder
import com.dradenor.android.attachments.view.bind.AttachmentItemVerticalBinder
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder

internal class AttachmentListAdapter(
    private val mContext: Context,
    private var mAttachmentViewItems: MutableList<ICustomViewItem>,
    private val isEmailView: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once from mContext and reused by onCreateViewHolder for every holder.
     */
    private val mLayoutInflater = LayoutInflater.from(mContext)

    companion object {
        private val TAG = AttachmentListAdapter::class.java.simpleName
    }

    /**
     * Throws IndexOutOfBoundsException when position falls outside 0 until getItemCount().
     */
    private fun getItem(position: Int): ICustomViewItem {
        return mAttachmentViewItems[position]
    }

    fun add(pNewItem: ICustomViewItem) {
        mAttachmentViewItems.add(pNewItem)
    }

    fun addAll(pNewItems: List<ICustomViewItem>) {
        mAttachmentViewItems.addAll(pNewItems)
    }

    override fun getItemCount(): Int {
        return mAttachmentViewItems.size
    }

    /**
     * Each item's itemViewType picks its holder in onCreateViewHolder. It must be the vertical or
     * horizontal attachment item type and match the item class that holder expects.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemViewType
    }

    /**
     * Stores the given list by reference rather than copying it, so later changes the caller makes
     * to it show up here. Returns this so a notify call can be chained.
     */
    fun setViewItems(pAttachmentViewItems: MutableList<ICustomViewItem>): AttachmentListAdapter {
        mAttachmentViewItems = pAttachmentViewItems
        return this
    }

    /**
     * setItem must come before bind, because each holder reads its item inside bind.
     */
    fun onBindViewHolder(pHolder: ICustomViewItemHolder<ICustomViewItem>, position: Int) {
        pHolder.setItem(getItem(position))
        pHolder.bind(position, mContext)
    }

    override fun onCreateViewHolder(
        pViewGroup: ViewGroup, viewType: Int,
    ): ICustomViewItemHolder<ICustomViewItem> {
        return when (viewType) {
            AdapterHelper.VIEW_TYPE_ATTACHMENTS_VERTICAL_ITEM -> {
                AttachmentItemVerticalBinder.inflate(
                    mLayoutInflater, pViewGroup
                ) as ICustomViewItemHolder<ICustomViewItem>

            }
            AdapterHelper.VIEW_TYPE_ATTACHMENTS_HORIZONTAL_ITEM -> {
                AttachmentItemHorizontalBinder.inflate(
                    mLayoutInflater, pViewGroup, isEmailView
                ) as ICustomViewItemHolder<ICustomViewItem>

            }
            else -> {
                // Any other view type fails here rather than pairing a holder with an item class
                // it does not expect.
                throw IllegalArgumentException("Invalid view type!")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // RecyclerView passes back only holders made by onCreateViewHolder above, so they all
        // implement ICustomViewItemHolder.
        onBindViewHolder(holder as ICustomViewItemHolder<ICustomViewItem>, position)
    }
}
