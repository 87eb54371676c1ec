/*
 * Backs a RecyclerView of call rows, call phone rows and a message row, all held in one mutable
 * list of ICustomViewItem that the adapter edits in place. Each item reports its own view type.
 * onCreateViewHolder picks a binder for that type, and onBindViewHolder hands the item to the
 * holder before binding it with the stored context. A list that starts empty gets one NoteItem at
 * construction, and addItems drops a lone existing item before appending a batch. clearItemAt
 * removes one row by call id and tells the view which position went away.
 */
package com.dradenor.android.contacts.noteCall

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.dradenor.android.contacts.view.bind.CallItemBinder
import com.dradenor.android.contacts.view.bind.NotesCallPhoneItemBinder
import com.dradenor.android.contacts.view.model.CallItem
import com.dradenor.android.contacts.view.model.CallPhoneItem
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.CallsMessageItemBinder
import com.dradenor.android.customui.view.model.NoteItem
import com.dradenor.models.Note

/**
 * Adapter over the caller's list itself, not a copy, so later edits here change that list too.
 * Rows are bound only for the message, call and call phone number view types.
 */
internal class CallsAdapter(
    private val mContext: Context?,
    private val mContactViewItems: MutableList<ICustomViewItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var mDealHasNote = false
    private var mViewDealScreen = false
    /**
     * Set once the NoteItem is appended and never cleared, not even by clearItems, so each adapter
     * adds that item at most once.
     */
    private var mIsMessageItemAdded = false

    init {

        if (mContactViewItems.isEmpty()) {
            //add an item to manage message
            this.addMessageItemToList()
        }
    }

    private fun getItem(i: Int): ICustomViewItem {
        return mContactViewItems[i]
    }

    /**
     * Notifies the removal, then a range change from i to the end so the rows after it rebind with
     * their new positions; removing index 1 from three items leaves two and marks range (1, 1).
     */
    private fun removeItem(i: Int) {
        mContactViewItems.removeAt(i)
        notifyItemRemoved(i)
        notifyItemRangeChanged(i, mContactViewItems.size - i)
    }

    /**
     * Appends without notifying RecyclerView, so the new row shows only after a later notify call.
     */
    fun add(pNoteItem: ICustomViewItem) {
        mContactViewItems.add(pNoteItem)
    }

    fun addItems(newItems: List<ICustomViewItem>) {
        // A list of exactly one item, such as the NoteItem added in init, is emptied first, so
        // adding a batch of three to [NoteItem] gives three rows, not four.
        if (mContactViewItems.size == 1) mContactViewItems.clear()

        mContactViewItems.addAll(newItems)

        notifyDataSetChanged()
    }

    fun addMessageItemToList() {
        if (!mIsMessageItemAdded) {
            //add this item to manage message
            mContactViewItems.add(NoteItem(Note(), 9191))
            mIsMessageItemAdded = true
        }
    }

    /**
     * Removes only the first CallItem or CallPhoneItem whose call id equals noteId, and other item
     * types are skipped. If nothing matches, nothing changes. The break after a removal stops the
     * loop before it can index past the shortened list with the size read before the loop.
     */
    fun clearItemAt(noteId: String) {

        var i = 0
        val size = mContactViewItems.size
        while (i < size) {
            if (mContactViewItems[i] is CallItem) {
                val item = mContactViewItems[i] as CallItem
                if (item.call.id == noteId) {
                    removeItem(i)
                    break
                }
            } else if (mContactViewItems[i] is CallPhoneItem) {
                val item = mContactViewItems[i] as CallPhoneItem
                if (item.call.id == noteId) {
                    removeItem(i)
                    break
                }
            }
            i++
        }

    }

    fun clearItems() {
        mContactViewItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself as read-only, so callers see any later change to it.
     */
    val contactViewItems: List<ICustomViewItem>
        get() = mContactViewItems

    public override fun getItemCount(): Int {
        return mContactViewItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as ICustomViewItemHolder<*>, position)
    }

    fun setDealHasNote(dealHasNote: Boolean) {
        mDealHasNote = dealHasNote
    }

    fun setViewDealScreen(viewDealScreen: Boolean) {
        mViewDealScreen = viewDealScreen
    }

    fun onBindViewHolder(holder: ICustomViewItemHolder<*>, position: Int) {
        val itemViewType = getItemViewType(position)
        // Items of any other view type are left unbound, and the unchecked cast lets the holder
        // accept any ICustomViewItem.
        if (itemViewType == AdapterHelper.VIEW_TYPE_MESSAGE ||
            itemViewType == AdapterHelper.VIEW_TYPE_CALL ||
            itemViewType == AdapterHelper.VIEW_TYPE_CALL_PHONE_NUMBER
        ) {
            //our custom item is of type ICustomViewItemHolder
            //so set the item to be held
            //then bind them with context
            (holder
                    as ICustomViewItemHolder<ICustomViewItem>).setItem(getItem(position))
            holder.bind(position, mContext)
        }
    }

    /**
     * Any other view type throws, so every item in the list must report one of these.
     */
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ICustomViewItemHolder<*> {
        return when (viewType) {
            AdapterHelper.VIEW_TYPE_CALL -> CallItemBinder.inflate(
                mLayoutInflater,
                parent
            )
            AdapterHelper.VIEW_TYPE_CALL_PHONE_NUMBER -> NotesCallPhoneItemBinder.inflate(
                mLayoutInflater,
                parent
            )
            AdapterHelper.VIEW_TYPE_MESSAGE -> CallsMessageItemBinder.inflate(
                mLayoutInflater,
                parent
            )
            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }
}
