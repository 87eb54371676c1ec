/*
 * Feeds a meeting screen's RecyclerView from a caller-supplied mutable list of view items,
 * choosing a holder for each item by its view type: header, primary info, spacing, or one of four
 * attachment list and item layouts. The adapter keeps the list object it was given, so add, addAll
 * and update change that same list the caller holds. Binding sets the item on the holder and then
 * asks the holder to bind itself.
 */
package com.dradenor.android.contacts.meeting.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.attachments.view.bind.AttachmentItemHorizontalBinder
import com.dradenor.android.attachments.view.bind.AttachmentItemVerticalBinder
import com.dradenor.android.attachments.view.bind.AttachmentListHorizontalBinder
import com.dradenor.android.attachments.view.bind.AttachmentListVerticalBinder
import com.dradenor.android.contacts.meeting.view.bind.PrimaryInfoBinder
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.HeaderBasicBinder
import com.dradenor.android.customui.view.bind.SpacingItemBinder

/**
 * getItemCount and getItem read the list directly, so any change in its size has to be followed by
 * a notify call on this adapter.
 */
class MeetingViewAdapter(
    private val mContext: Context,
    private val mMeetingViewItems: MutableList<ICustomViewItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mLayoutInflater = LayoutInflater.from(mContext)

    override fun getItemCount(): Int = mMeetingViewItems.size

    override fun getItemViewType(position: Int): Int = getItem(position).getItemViewType()

    private fun getItem(position: Int): ICustomViewItem {
        return mMeetingViewItems[position]
    }

    /**
     * Appends without notifying RecyclerView, so the caller has to send a matching notify call,
     * for example notifyItemInserted(itemCount - 1).
     */
    fun add(pNewItem: ICustomViewItem) {
        mMeetingViewItems.add(pNewItem)
    }

    /**
     * Works like add for a batch: after adding 3 items to a list of 5, the new ones sit at
     * positions 5 to 7 and still need a notify call.
     */
    fun addAll(pNewItems: List<ICustomViewItem>) {
        mMeetingViewItems.addAll(pNewItems)
    }

    /**
     * Any view type not listed throws IllegalArgumentException, so every item in the list must
     * report one of these seven types.
     */
    override fun onCreateViewHolder(pViewGroup: ViewGroup, viewType: Int): ICustomViewItemHolder<*> {
        return when (viewType) {
            AdapterHelper.VIEW_TYPE_HEADER_BASIC -> HeaderBasicBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_PRIMARY_INFO -> PrimaryInfoBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_SPACING -> SpacingItemBinder.inflate(mLayoutInflater, pViewGroup)

            AdapterHelper.VIEW_TYPE_ATTACHMENTS_VERTICAL_LIST -> AttachmentListVerticalBinder.inflate(
                mLayoutInflater,
                pViewGroup,
                mContext,
                false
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

            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }

    /**
     * Entry point from RecyclerView; casts the holder and hands off to the overload below, which
     * sets the holder's item before bind so the holder reads the item for this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as ICustomViewItemHolder<ICustomViewItem>, position)
    }

    fun onBindViewHolder(pHolder: ICustomViewItemHolder<*>, position: Int) {
        val holder = pHolder as ICustomViewItemHolder<ICustomViewItem>
        holder.item = getItem(position)
        holder.bind(position, mContext)
    }

    /**
     * Replaces the item at position, which must already exist, and passes the new item as the
     * change payload to notifyItemChanged.
     */
    fun update(iCustomViewItem: ICustomViewItem, position: Int) {
        mMeetingViewItems[position] = iCustomViewItem
        notifyItemChanged(position, iCustomViewItem)
    }
}
