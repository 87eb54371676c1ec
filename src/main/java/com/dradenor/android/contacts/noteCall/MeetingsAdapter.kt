/*
 * Feeds a RecyclerView with a contact's meeting rows from one mutable list of view items, which it
 * changes in place. Each item reports its own view type. onCreateViewHolder maps that type to one
 * of five binders, and onBindViewHolder hands the item to the holder before binding it. An empty
 * list gets a single message item at construction, and addItems drops a lone entry before
 * appending, so that message gives way to real rows. Removal by meeting id tells RecyclerView
 * exactly what changed, while bulk changes redraw the whole list.
 */
package com.dradenor.android.contacts.noteCall

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.contacts.view.bind.MeetingDateItemBinder
import com.dradenor.android.contacts.view.bind.MeetingItemBinder
import com.dradenor.android.contacts.view.bind.MeetingPlaceItemBinder
import com.dradenor.android.contacts.view.bind.MeetingTextItemBinder
import com.dradenor.android.contacts.view.model.MeetingDateItem
import com.dradenor.android.contacts.view.model.MeetingItem
import com.dradenor.android.contacts.view.model.MeetingPlaceItem
import com.dradenor.android.contacts.view.model.MeetingTextItem
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.MeetingsMessageItemBinder
import com.dradenor.android.customui.view.model.NoteItem
import com.dradenor.models.Note

class MeetingsAdapter(
    private val mContext: Context?,
    private val mContactViewItems: MutableList<ICustomViewItem>
) : RecyclerView.Adapter<ICustomViewItemHolder<*>>() {
    /**
     * Built once from the given context and shared by every binder's inflate call.
     */
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)

    private var mDealHasNote = false
    private var mViewDealScreen = false
    private var mIsMessageItemAdded = false

    init {
        // An empty list shows a message item instead
        if (mContactViewItems.isEmpty()) {
            addMessageItemToList()
        }
    }

    private fun getItem(position: Int): ICustomViewItem {
        return mContactViewItems[position]
    }

    /**
     * Besides the removal, the rows after it are marked changed because they now sit one position
     * lower and are rebound with their new index; e.g. removing position 2 from 5 items leaves 4
     * and refreshes positions 2 and 3.
     */
    private fun removeItem(position: Int) {
        mContactViewItems.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, mContactViewItems.size - position)
    }

    fun add(pNoteItem: ICustomViewItem) {
        mContactViewItems.add(pNoteItem)
    }

    /**
     * When the list holds exactly one entry, as it does after init added the message item, that
     * entry is cleared before newItems are appended; the whole list is then redrawn.
     */
    fun addItems(newItems: List<ICustomViewItem>) {
        if (mContactViewItems.size == 1) {
            mContactViewItems.clear()
        }

        mContactViewItems.size
        mContactViewItems.addAll(newItems)
        notifyDataSetChanged()

    }

    /**
     * The flag makes repeat calls a no-op, so at most one message item is ever added by this
     * adapter.
     */
    fun addMessageItemToList() {
        if (!mIsMessageItemAdded) {
            mContactViewItems.add(NoteItem(Note(), 9191))
            mIsMessageItemAdded = true
        }
    }

    /**
     * Linear scan that removes only the first meeting-type item whose meeting id matches; items of
     * other types are skipped but still counted, so index stays equal to the list position. If
     * nothing matches, the list is unchanged. Returning right after removal leaves the loop before
     * the changed list is iterated again.
     */
    fun clearItemAt(noteId: String) {
        var index = 0
        for (itemsModel in mContactViewItems) {
            if (itemsModel is MeetingItem) {
                if (itemsModel.meeting.id == noteId) {
                    removeItem(index)
                    return
                }
            } else if (itemsModel is MeetingTextItem) {
                if (itemsModel.meeting.id == noteId) {
                    removeItem(index)
                    return
                }
            } else if (itemsModel is MeetingDateItem) {
                if (itemsModel.meeting.id == noteId) {
                    removeItem(index)
                    return
                }
            } else if (itemsModel is MeetingPlaceItem) {
                if (itemsModel.meeting.id == noteId) {
                    removeItem(index)
                    return
                }
            }
            index++
        }
    }

    fun clearItems() {
        mContactViewItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Read-only view of the same backing list, not a copy, so later adds and removals show
     * through.
     */
    val contactViewItems: List<ICustomViewItem>
        get() = mContactViewItems

    override fun getItemCount(): Int {
        return mContactViewItems.size
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).itemViewType
    }

    /**
     * Any view type outside these five throws, so every item placed in the list must report one of
     * them.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ICustomViewItemHolder<*> {
        return when (viewType) {
            AdapterHelper.VIEW_TYPE_NOTES_MEETING -> MeetingItemBinder.inflate(mLayoutInflater, parent)
            AdapterHelper.VIEW_TYPE_NOTES_MEETING_PLACE -> MeetingPlaceItemBinder.inflate(mLayoutInflater, parent)
            AdapterHelper.VIEW_TYPE_NOTES_MEETING_TEXT -> MeetingTextItemBinder.inflate(mLayoutInflater, parent)
            AdapterHelper.VIEW_TYPE_NOTES_MEETING_DATE -> MeetingDateItemBinder.inflate(mLayoutInflater, parent)
            AdapterHelper.VIEW_TYPE_MESSAGE -> MeetingsMessageItemBinder.inflate(mLayoutInflater, parent)
            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }

    fun setDealHasNote(dealHasNote: Boolean) {
        mDealHasNote = dealHasNote
    }

    fun setViewDealScreen(viewDealScreen: Boolean) {
        mViewDealScreen = viewDealScreen
    }

    override fun onBindViewHolder(holder: ICustomViewItemHolder<*>, position: Int) {

        val viewType = getItemViewType(position)
        when (viewType) {
            AdapterHelper.VIEW_TYPE_NOTES_MEETING,
            AdapterHelper.VIEW_TYPE_NOTES_MEETING_PLACE,
            AdapterHelper.VIEW_TYPE_NOTES_MEETING_TEXT,
            AdapterHelper.VIEW_TYPE_NOTES_MEETING_DATE,
            AdapterHelper.VIEW_TYPE_MESSAGE -> {
                // The holder is star-projected, so the cast is needed to pass the item in; setItem
                // must come before bind so bind sees this position's item.
                @Suppress("UNCHECKED_CAST")
                (holder as ICustomViewItemHolder<ICustomViewItem>).setItem(getItem(position))
                holder.bind(position, mContext)
            }
        }

    }
}
