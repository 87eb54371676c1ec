/*
 * Backs a RecyclerView with a caller-supplied mutable list of ICustomViewItem entries, where each
 * entry reports its own view type. onCreateViewHolder maps that type to the matching binder's
 * inflate call. onBindViewHolder casts the recycled holder, assigns the item at the position, then
 * calls bind with the adapter's context. add and addAll only append to the shared list and send no
 * change notification, so callers must refresh the RecyclerView themselves.
 */
package com.dradenor.android.contacts.note.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.attachments.view.bind.AttachmentItemHorizontalBinder
import com.dradenor.android.attachments.view.bind.AttachmentItemVerticalBinder
import com.dradenor.android.attachments.view.bind.AttachmentListHorizontalBinder
import com.dradenor.android.attachments.view.bind.AttachmentListVerticalBinder
import com.dradenor.android.contacts.note.view.bind.PrimaryInfoBinder
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.NotesHeaderBasicBinder
import com.dradenor.android.customui.view.bind.SpacingItemBinder

/**
 * The list is kept by reference, so changes the caller makes to it after construction show up in
 * getItemCount and getItem.
 */
class NoteViewAdapter(
        private val mContext: Context, private val mNoteViewItems: MutableList<ICustomViewItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val mLayoutInflater: LayoutInflater

    override fun getItemCount(): Int {
        return mNoteViewItems.size
    }

    private fun getItem(i: Int): ICustomViewItem {
        return mNoteViewItems[i]
    }

    init {
        mLayoutInflater = LayoutInflater.from(mContext)
    }

    /**
     * Appends only, with no notify call, so the new row appears only after the caller triggers a
     * refresh.
     */
    fun add(pNewItem: ICustomViewItem) {
        mNoteViewItems.add(pNewItem)
    }
    fun addAll(pNewItems: List<ICustomViewItem>) {
        mNoteViewItems.addAll(pNewItems)
    }

    /**
     * The type comes from the item itself, so every item must report one of the AdapterHelper
     * constants handled in onCreateViewHolder.
     */
    override fun getItemViewType(i: Int): Int {
        return getItem(i).itemViewType
    }

    /**
     * Every holder this adapter creates is an ICustomViewItemHolder, because that is
     * onCreateViewHolder's return type, so this cast holds for holders handed back by
     * RecyclerView.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as ICustomViewItemHolder<*>, position)
    }

    /**
     * The unchecked cast is what lets getItem(i) be assigned to a star-projected holder. The item
     * has to be set before bind, since binders such as PrimaryInfoBinder read it inside bind.
     */
    fun onBindViewHolder(pHolder: ICustomViewItemHolder<*>, i: Int) {
        (pHolder as ICustomViewItemHolder<ICustomViewItem>).item = getItem(i)
        pHolder.bind(i, mContext)
    }

    /**
     * Only the primary info, spacing, basic header and attachment view types are handled. Any other
     * type reported by an item throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(pViewGroup: ViewGroup, i: Int): ICustomViewItemHolder<*> {
        when (i) {
            AdapterHelper.VIEW_TYPE_PRIMARY_INFO -> return PrimaryInfoBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_SPACING -> return SpacingItemBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_HEADER_BASIC -> return NotesHeaderBasicBinder.inflate(mLayoutInflater, pViewGroup)
            // The vertical attachment list is the only branch here whose inflate also receives the
            // context.
            AdapterHelper.VIEW_TYPE_ATTACHMENTS_VERTICAL_LIST -> return AttachmentListVerticalBinder.inflate(
                    mLayoutInflater, pViewGroup, mContext, false
            )
            AdapterHelper.VIEW_TYPE_ATTACHMENTS_HORIZONTAL_LIST -> return AttachmentListHorizontalBinder.inflate(mLayoutInflater, pViewGroup)
            AdapterHelper.VIEW_TYPE_ATTACHMENTS_VERTICAL_ITEM -> return AttachmentItemVerticalBinder.inflate(
                    mLayoutInflater, pViewGroup
            )
            AdapterHelper.VIEW_TYPE_ATTACHMENTS_HORIZONTAL_ITEM -> return AttachmentItemHorizontalBinder.inflate(
                    mLayoutInflater, pViewGroup, false
            )
            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }
}
