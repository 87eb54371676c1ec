package com.dradenor.android.deals.view

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.attachments.view.bind.AttachmentItemVerticalBinder
import com.dradenor.android.attachments.view.bind.AttachmentListHorizontalBinder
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

/**
 * Adapter over a mixed item list; each item's itemViewType picks the binder created in
 * onCreateViewHolder.
 */
class DealViewAdapter(
        private val mContext: Context,
        private val mDealViewItems: MutableList<ICustomViewItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Scroll state for the horizontal attachment list, kept until that holder next binds, then
     * applied once and dropped.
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

    private fun getItem(position: Int): ICustomViewItem {
        return mDealViewItems[position]
    }

    fun add(pNewItem: ICustomViewItem) {
        mDealViewItems.add(pNewItem)
    }

    fun addAll(pNewItems: List<ICustomViewItem>) {
        mDealViewItems.addAll(pNewItems)
    }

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
     * Returns this so the call can be chained when the adapter is built.
     */
    fun onRestoreState(pState: Parcelable?): DealViewAdapter {
        mNestedScrollState = pState
        return this
    }

    /**
     * Returns null when no attachment list has bound, when the stored position no longer holds
     * view type 24, or when no holder comes back for it.
     */
    fun onSaveState(pRecyclerView: RecyclerView): Parcelable? {
        if (mAttachmentListPosition < 0) {
            return null
        }

        // 24: horizontal attachment list
        if (getItemViewType(mAttachmentListPosition) == 24) {
            val holder = pRecyclerView.findViewHolderForAdapterPosition(
                    mAttachmentListPosition) as AttachmentListHorizontalBinder?
            return holder?.onSaveState()
        }

        return null
    }

    override fun onCreateViewHolder(pViewGroup: ViewGroup,
                                    pViewType: Int): ICustomViewItemHolder<*> {
        // A view type missing from this list throws IllegalArgumentException, so each new item
        // type needs its own case here.
        return when (pViewType) {
            4 -> HeaderBasicBinder.inflate(mLayoutInflater, pViewGroup)
            28 -> HeaderUnderlineBinder.inflate(mLayoutInflater, pViewGroup)
            25 -> AttachmentItemVerticalBinder.inflate(
                    mLayoutInflater, pViewGroup)
            24 -> AttachmentListHorizontalBinder.inflate(
                    mLayoutInflater, pViewGroup)
            6 -> CfValueItemBinder.inflate(mLayoutInflater, pViewGroup, DealViewActivity.LISTING_ID)
            27 -> DealItemItemBinder.inflate(mLayoutInflater, pViewGroup)
            22 -> DealNoteItemBinder.inflate(mLayoutInflater, pViewGroup)
            21 -> CostInfoBinder.inflate(mLayoutInflater, pViewGroup)
            3 -> MessageItemBinder.inflate(mLayoutInflater, pViewGroup)
            17 -> NoteItemBinder.inflate(mLayoutInflater, pViewGroup)
            1 -> PrimaryInfoBinder.inflate(mLayoutInflater, pViewGroup)
            2 -> SpacingItemBinder.inflate(mLayoutInflater, pViewGroup)
            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }

    override fun onBindViewHolder(pHolder: RecyclerView.ViewHolder, pPosition: Int) {
        onBindViewHolder(pHolder as ICustomViewItemHolder<*>, pPosition)
    }

    fun onBindViewHolder(pHolder: ICustomViewItemHolder<*>, pPosition: Int) {
        (pHolder as ICustomViewItemHolder<ICustomViewItem>).setItem(getItem(pPosition))
        pHolder.bind(pPosition, mContext)

        if (pHolder is AttachmentListHorizontalBinder) {
            // Stored so onSaveState can later find this holder.
            mAttachmentListPosition = pHolder.adapterPosition
            pHolder.onRestoreState(mNestedScrollState)
            // Cleared so restored state is applied only on the first bind after a restore, not on
            // later rebinds after scrolling.
            mNestedScrollState = null
        }
    }
}
