/*
 * Shows a sorted, mixed timeline of note, call and meeting rows in a RecyclerView, backed by a
 * caller-owned mutable list. If that list is empty at construction, a placeholder NoteItem
 * wrapping an empty Note is added once. addItems clears a list of exactly one entry, appends the
 * new items, sorts everything with each item's compareTo and refreshes all rows. clearItemAt
 * removes the first valid item whose call, note or meeting id matches, with an animated removal.
 * Binding sets the item and calls bind for the listed view types, and holders come from the binder
 * matching each type.
 */
package com.dradenor.android.contacts.noteCall

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.contacts.view.bind.CallItemBinder
import com.dradenor.android.contacts.view.bind.MeetingDateItemBinder
import com.dradenor.android.contacts.view.bind.MeetingItemBinder
import com.dradenor.android.contacts.view.bind.MeetingPlaceItemBinder
import com.dradenor.android.contacts.view.bind.MeetingTextItemBinder
import com.dradenor.android.contacts.view.bind.NotesCallPhoneItemBinder
import com.dradenor.android.contacts.view.model.CallItem
import com.dradenor.android.contacts.view.model.CallPhoneItem
import com.dradenor.android.contacts.view.model.MeetingDateItem
import com.dradenor.android.contacts.view.model.MeetingItem
import com.dradenor.android.contacts.view.model.MeetingPlaceItem
import com.dradenor.android.contacts.view.model.MeetingTextItem
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.AllNoteItemBinder
import com.dradenor.android.customui.view.bind.AllNotesMessageItemBinder
import com.dradenor.android.customui.view.bind.NotesNoteDealItemBinder
import com.dradenor.android.customui.view.model.NoteDealItem
import com.dradenor.android.customui.view.model.NoteItem
import com.dradenor.android.utilities.notes.call.isValid
import com.dradenor.android.utilities.notes.meeting.isValid
import com.dradenor.android.utilities.notes.note.isValid
import com.dradenor.models.Note
import java.util.Collections

/**
 * mContext is nullable. It is handed unchanged to each holder's bind.
 */
class AllNotesAdapter(private val mContext: Context?, private val mContactViewItems: MutableList<ICustomViewItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mDealHasNote = false
    /**
     * Guards addMessageItemToList so at most one placeholder is ever added. Nothing resets it, so
     * clearing or emptying the list never brings the placeholder back.
     */
    private var mIsMessageItemAdded = false
    private var mViewDealScreen = false
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(mContext)

    /**
     * Returns the same list object typed as read-only, not a copy, so it reflects every later
     * addition, removal and sort.
     */
    val contactViewItems: List<ICustomViewItem>
        get() = mContactViewItems


    /**
     * No notify call is needed here, because no observer can be registered while the adapter is
     * still being constructed.
     */
    init {
        if (mContactViewItems.isEmpty()) {
            addMessageItemToList()
        }
    }

    override fun getItemCount(): Int {
        return mContactViewItems.size
    }

    private fun getItem(i: Int): ICustomViewItem {
        return mContactViewItems[i]
    }

    /**
     * notifyItemRangeChanged rebinds every row from i to the end, so holders that use their
     * position in bind get the shifted index. For example, removing index 1 from 5 items leaves 4,
     * and positions 1 to 3 are refreshed with a count of 4 minus 1, which is 3.
     */
    private fun removeItem(i: Int) {
        mContactViewItems.removeAt(i)
        // notify the item removed by position to perform recycler view delete animations
        notifyItemRemoved(i)

        // notify that item at position has been changed to reflect in recycler view
        notifyItemRangeChanged(i, mContactViewItems.size - i)
    }

    /**
     * Unlike addItems, this neither sorts nor notifies, so the row stays unsorted and unseen until
     * a later refresh.
     */
    fun add(pNoteItem: ICustomViewItem) {
        mContactViewItems.add(pNoteItem)
    }

    fun addItems(newItems: List<ICustomViewItem>) {

        // Any list of exactly one entry is emptied before the append, whether that entry is the
        // placeholder or a real item. With two or more entries nothing is removed, so a
        // placeholder among them stays and is sorted along with the rest.
        if (mContactViewItems.size == 1) {
            mContactViewItems.clear()
        }

        mContactViewItems.addAll(newItems)

        /*Sort the updated list based on compare method*/
        Collections.sort(mContactViewItems) { o, item -> o.compareTo(item) }
        // A full refresh is used because the sort can move existing rows, so per-item
        // notifications would not match the old positions.
        notifyDataSetChanged()
    }

    fun addMessageItemToList() {
        if (!mIsMessageItemAdded) {
            // Added without notify, so a call made after the adapter is attached needs a separate
            // refresh to show it.
            mContactViewItems.add(NoteItem(Note(), 9191))
            mIsMessageItemAdded = true
        }
    }

    /**
     * The list is shared with the caller, so this also empties the caller's list. The placeholder
     * is not re-added afterwards.
     */
    fun clearData() {
        mContactViewItems.clear()
        notifyDataSetChanged()
    }

    /**
     * Stops at the first match. Returning right after removeItem also keeps the loop, whose bound
     * was read before the removal, from indexing past the shrunk list. Items that fail isValid,
     * and items of any type not listed here, are never removed. If nothing matches, the list is
     * unchanged.
     */
    fun clearItemAt(noteId: String) {
        for (i in 0 until mContactViewItems.size) {
            val item = mContactViewItems[i]

            // Call rows compare call.id, note and note-deal rows compare note.id, and meeting rows
            // compare meeting.id against noteId. In each branch, isValid is the imported overload
            // that matches the item's smart-cast type.
            if (item is CallItem) {
                if (isValid(item)) {
                    if (item.call.id == noteId) {
                        removeItem(i)
                        return
                    }
                }

            } else if (item is CallPhoneItem) {
                if (isValid(item)) {
                    if (item.call.id == noteId) {
                        removeItem(i)
                        return
                    }
                }

            } else if (item is NoteItem) {
                if (isValid(item)) {
                    if (item.note.id == noteId) {
                        removeItem(i)
                        return
                    }
                }

            } else if (item is NoteDealItem) {
                if (isValid(item)) {
                    if (item.note.id == noteId) {
                        removeItem(i)
                        return
                    }
                }

            } else if (item is MeetingItem) {
                if (isValid(item)) {
                    if (item.meeting.id == noteId) {
                        removeItem(i)
                        return
                    }
                }

            } else if (item is MeetingTextItem) {
                if (isValid(item)) {
                    if (item.meeting.id == noteId) {
                        removeItem(i)
                        return
                    }
                }

            } else if (item is MeetingDateItem) {
                if (isValid(item)) {
                    if (item.meeting.id == noteId) {
                        removeItem(i)
                        return
                    }
                }

            } else if (item is MeetingPlaceItem) {
                if (isValid(item)) {
                    if (item.meeting.id == noteId) {
                        removeItem(i)
                        return
                    }
                }
            }
        }
    }

    override fun getItemViewType(i: Int): Int {
        return getItem(i).itemViewType
    }

    /**
     * Holders come from onCreateViewHolder, whose return type is ICustomViewItemHolder, so this
     * cast holds for holders created here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder as ICustomViewItemHolder<*>, position)
    }

    fun setDealHasNote(mDealHasNote: Boolean) {
        this.mDealHasNote = mDealHasNote
    }

    fun setViewDealScreen(mViewDealScreen: Boolean) {
        this.mViewDealScreen = mViewDealScreen
    }

    /**
     * Every listed type takes the same path: the item is assigned before bind so bind can read it,
     * and the position and the nullable mContext are passed through.
     */
    fun onBindViewHolder(holder: ICustomViewItemHolder<*>, i: Int) {
        when (getItemViewType(i)) {
            AdapterHelper.VIEW_TYPE_MESSAGE, AdapterHelper.VIEW_TYPE_NOTE, AdapterHelper.VIEW_TYPE_CALL,
            AdapterHelper.VIEW_TYPE_NOTES_NOTE_DEAL_ITEM, AdapterHelper.VIEW_TYPE_CALL_PHONE_NUMBER,
            AdapterHelper.VIEW_TYPE_NOTES_MEETING, AdapterHelper.VIEW_TYPE_NOTES_MEETING_PLACE,
            AdapterHelper.VIEW_TYPE_NOTES_MEETING_TEXT, AdapterHelper.VIEW_TYPE_NOTES_MEETING_DATE -> {
                (holder as ICustomViewItemHolder<ICustomViewItem>).item = getItem(i)
                holder.bind(i, mContext)
            }
            else -> {
            }
        }

    }

    /**
     * The message row is the only branch whose inflate takes an extra false argument. Any type not
     * listed throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): ICustomViewItemHolder<*> {
        when (i) {
            AdapterHelper.VIEW_TYPE_MESSAGE -> return AllNotesMessageItemBinder.inflate(mLayoutInflater, parent, false)
            AdapterHelper.VIEW_TYPE_NOTE -> return AllNoteItemBinder.inflate(mLayoutInflater, parent)
            AdapterHelper.VIEW_TYPE_NOTES_NOTE_DEAL_ITEM -> return NotesNoteDealItemBinder.inflate(mLayoutInflater, parent)
            AdapterHelper.VIEW_TYPE_CALL -> return CallItemBinder.inflate(mLayoutInflater, parent)
            AdapterHelper.VIEW_TYPE_CALL_PHONE_NUMBER -> return NotesCallPhoneItemBinder.inflate(mLayoutInflater, parent)
            AdapterHelper.VIEW_TYPE_NOTES_MEETING -> return MeetingItemBinder.inflate(mLayoutInflater, parent)
            AdapterHelper.VIEW_TYPE_NOTES_MEETING_PLACE -> return MeetingPlaceItemBinder.inflate(mLayoutInflater, parent)
            AdapterHelper.VIEW_TYPE_NOTES_MEETING_TEXT -> return MeetingTextItemBinder.inflate(mLayoutInflater, parent)
            AdapterHelper.VIEW_TYPE_NOTES_MEETING_DATE -> return MeetingDateItemBinder.inflate(mLayoutInflater, parent)
            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }
}
