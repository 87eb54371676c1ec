/*
 * Feeds a RecyclerView from a mutable list of ICustomViewItem, where each item's itemViewType
 * picks the binder that onCreateViewHolder inflates, and onBindViewHolder hands the item to that
 * holder before calling bind. The adapter also carries the scroll state of the horizontal
 * attachment list across recreation. onRestoreState only stores a Parcelable, and the next bind of
 * an AttachmentListHorizontalBinder consumes it once. onSaveState later asks the holder at the
 * remembered position for fresh state. add and addAll change the list without notifying, so
 * callers must trigger the RecyclerView update themselves; clear does notify.
 */
package com.dradenor.android.deals.view

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.attachments.view.bind.AttachmentItemVerticalBinder
import com.dradenor.android.attachments.view.bind.AttachmentListHorizontalBinder
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.CfValueItemBinder
import com.dradenor.android.customui.view.bind.HeaderBasicBinder
import com.dradenor.android.customui.view.bind.HeaderUnderlineBinder
import com.dradenor.android.customui.view.bind.MessageItemBinder
import com.dradenor.android.customui.view.bind.NoteItemBinder
import com.dradenor.android.customui.view.bind.SpacingItemBinder
import com.dradenor.android.deals.view.bind.CostInfoBinder
import com.dradenor.android.deals.view.bind.DealItemItemBinder
import com.dradenor.android.deals.view.bind.DealNoteItemBinder
import com.dradenor.android.deals.view.bind.PrimaryInfoBinder

class DealViewAdapter(
        private val mContext: Context,
        private val mDealViewItems: MutableList<ICustomViewItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Pending scroll state from onRestoreState, applied to the first horizontal attachment list
     * bound afterwards and then dropped.
     */
    private var mNestedScrollState: Parcelable? = null
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Adapter position of the last bound horizontal attachment list; -1 means none has bound since
     * creation or the last clear, so onSaveState returns null.
     */
    private var mAttachmentListPosition = -1

    companion object {
        private val TAG = DealViewAdapter::class.java.simpleName
    }

    /**
     * Positions outside 0 until getItemCount() throw IndexOutOfBoundsException from the list.
     */
    private fun getItem(position: Int): ICustomViewItem {
        return mDealViewItems[position]
    }

    /**
     * No notify call here, so the new row appears only after the caller notifies the adapter.
     */
    fun add(pNewItem: ICustomViewItem) {
        mDealViewItems.add(pNewItem)
    }

    fun addAll(pNewItems: List<ICustomViewItem>) {
        mDealViewItems.addAll(pNewItems)
    }

    /**
     * Resetting the position keeps onSaveState from probing an index that may not exist in the
     * next list.
     */
    fun clear() {
        mDealViewItems.clear()
        mAttachmentListPosition = -1
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mDealViewItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemViewType
    }

    /**
     * Returns this so restore can be chained onto construction. The state takes effect only when a
     * horizontal attachment list is bound.
     */
    fun onRestoreState(pState: Parcelable?): DealViewAdapter {
        mNestedScrollState = pState
        return this
    }

    /**
     * Returns null when no attachment list has bound, when the stored position no longer holds
     * the horizontal attachment list, or when no holder comes back for it.
     */
    fun onSaveState(pRecyclerView: RecyclerView): Parcelable? {
        if (mAttachmentListPosition < 0) {
            return null
        }

        // The type check guards against the list having changed since the position was recorded.
        // The nullable cast turns a missing holder into null instead of an exception.
        if (getItemViewType(mAttachmentListPosition) == AdapterHelper.VIEW_TYPE_ATTACHMENTS_HORIZONTAL_LIST) {
            val holder = pRecyclerView.findViewHolderForAdapterPosition(
                    mAttachmentListPosition) as AttachmentListHorizontalBinder?
            return holder?.onSaveState()
        }

        return null
    }

    override fun onCreateViewHolder(pViewGroup: ViewGroup,
                                    pViewType: Int): ICustomViewItemHolder<*> {
        // Every itemViewType that an item can report must have a branch here; any other value
        // throws.
        return when (pViewType) {
            AdapterHelper.VIEW_TYPE_HEADER_BASIC -> HeaderBasicBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_HEADER_UNDERLINE -> HeaderUnderlineBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_ATTACHMENTS_VERTICAL_ITEM -> AttachmentItemVerticalBinder.inflate(
                    mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_ATTACHMENTS_HORIZONTAL_LIST -> AttachmentListHorizontalBinder.inflate(
                    mLayoutInflater, pViewGroup)
            // Custom field rows are the only ones that receive DealViewActivity.LISTING_ID.
            AdapterHelper.VIEW_TYPE_CUSTOM_FIELD -> CfValueItemBinder.inflate(mLayoutInflater, pViewGroup, DealViewActivity.LISTING_ID)
            AdapterHelper.VIEW_TYPE_DEAL_ITEM -> DealItemItemBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_DEAL_NOTE -> DealNoteItemBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_COST_INFO -> CostInfoBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_MESSAGE -> MessageItemBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_NOTE -> NoteItemBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_PRIMARY_INFO -> PrimaryInfoBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_SPACING -> SpacingItemBinder.inflate(mLayoutInflater, pViewGroup)
            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }

    override fun onBindViewHolder(pHolder: RecyclerView.ViewHolder, pPosition: Int) {
        // This is the framework entry point. Every holder comes from onCreateViewHolder, so the
        // cast to ICustomViewItemHolder holds.
        onBindViewHolder(pHolder as ICustomViewItemHolder<*>, pPosition)
    }

    fun onBindViewHolder(pHolder: ICustomViewItemHolder<*>, pPosition: Int) {
        (pHolder as ICustomViewItemHolder<ICustomViewItem>).setItem(getItem(pPosition))
        pHolder.bind(pPosition, mContext)

        if (pHolder is AttachmentListHorizontalBinder) {
            // The position is recorded on every bind, so onSaveState queries the most recently
            // bound list.
            mAttachmentListPosition = pHolder.adapterPosition
            pHolder.onRestoreState(mNestedScrollState)
            // Clearing after one use means later rebinds, for example after scrolling back, keep
            // the list's own scroll position instead of rewinding it.
            mNestedScrollState = null
        }
    }
}
