/*
 * Backs a RecyclerView of note rows, where each ICustomViewItem picks its layout through
 * itemViewType. The adapter edits the caller's list in place. Removals notify the exact range,
 * while bulk changes redraw everything and plain appends do not notify at all. A placeholder
 * message item is tracked by identity in mMessageItem, so later bulk additions can drop it when it
 * is the only row. onCreateViewHolder chooses a binder per view type, and onBindViewHolder gives
 * each holder its item and the context.
 */
package com.dradenor.android.contacts.noteCall

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.bind.AllNoteItemBinder
import com.dradenor.android.customui.view.bind.NotesMessageItemBinder
import com.dradenor.android.customui.view.bind.NotesNoteDealItemBinder
import com.dradenor.android.customui.view.model.NoteDealItem
import com.dradenor.android.customui.view.model.NoteItem
import com.dradenor.models.Note

//Dirty hack to add dummy message item to the list
private const val ID_MESSAGE_NOTE_ITEM = 9191

/**
 * Holds message, note and note deal rows; creating any other view type throws. A list that is
 * empty at construction starts with a placeholder message item.
 */
class NotesAdapter(private val mContext: Context?, private val mContactViewItems: MutableList<ICustomViewItem>) : RecyclerView.Adapter<ICustomViewItemHolder<*>>() {
    private val mLayoutInflater = LayoutInflater.from(mContext)

    /**
     * This limits the adapter to at most one placeholder over its whole life, since the flag is
     * not reset when the placeholder is cleared.
     */
    private var mIsMessageItemAdded: Boolean = false
    /**
     * Held by reference so addItems can tell the placeholder apart from real notes with ===.
     */
    private var mMessageItem: ICustomViewItem? = null
    private var mViewDealScreen: Boolean = false

    /**
     * Returns the same list instance, not a copy, so outside edits change what the adapter shows.
     */
    val contactViewItems: MutableList<ICustomViewItem>
        get() = mContactViewItems

    private var mDealHasNote: Boolean = false


    init {
        if (mContactViewItems.isEmpty()) {
            addMessageItemToList()
        }
    }

    private fun getItem(position: Int): ICustomViewItem {
        return mContactViewItems[position]
    }

    private fun removeItem(position: Int) {
        mContactViewItems.removeAt(position)
        notifyItemRemoved(position)
        // This rebinds every row from the removed position to the end, so holders get their
        // shifted index; for example, removing index 1 of 5 leaves 4 rows and rebinds the range
        // (1, 3).
        notifyItemRangeChanged(position, mContactViewItems.size - position)
    }

    fun add(pNoteItem: ICustomViewItem) {
        // Nothing is notified here, so the caller must refresh the adapter afterwards.
        mContactViewItems.add(pNoteItem)

    }

    fun addItems(newItems: List<ICustomViewItem>) {
        // A list holding only the placeholder is cleared, so it does not
        // stay above the new notes.
        if (mContactViewItems.size == 1 && mContactViewItems[0] === mMessageItem) {
            mContactViewItems.clear()
        }
        mContactViewItems.addAll(newItems)
        notifyDataSetChanged()
    }

    fun addMessageItemToList() {
        if (!mIsMessageItemAdded) {
            val messageItem = NoteItem(Note(), ID_MESSAGE_NOTE_ITEM)
            mMessageItem = messageItem
            // This append does not notify either, and when called from init it runs before any
            // observer is attached.
            mContactViewItems.add(messageItem)
            mIsMessageItemAdded = true
        }
    }

    fun clearItemAt(noteId: String) {
        val size = mContactViewItems.size

        // size is read only once, which holds because break stops the loop right after the single
        // removal.
        loop@ for (i in 0 until size) {
            // NoteItem is checked before NoteDealItem, and the first id match ends the search, so
            // later entries with the same id stay.
            if (mContactViewItems[i] is NoteItem && (mContactViewItems[i] as NoteItem).note.getId() == noteId) {
                removeItem(i)
                break@loop
            } else if (mContactViewItems[i] is NoteDealItem && (mContactViewItems[i] as NoteDealItem).note.getId() == noteId) {
                removeItem(i)
                break@loop
            }
        }
    }

    fun clearItems() {
        mContactViewItems.clear()
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return mContactViewItems.size
    }

    override fun getItemViewType(position: Int): Int {

        val iCustomViewItem = getItem(position)

        return iCustomViewItem.itemViewType
    }

    fun setDealHasNote(dealHasNote: Boolean) {
        mDealHasNote = dealHasNote
    }

    fun setViewDealScreen(viewDealScreen: Boolean) {
        mViewDealScreen = viewDealScreen
    }

    override fun onBindViewHolder(holder: ICustomViewItemHolder<*>, position: Int) {
        val type = getItemViewType(position)
        // All three known types bind the same way: an unchecked cast lets the holder take its
        // item, then bind gets the position and context, and any other type is left unbound.
        when (type) {
            AdapterHelper.VIEW_TYPE_MESSAGE -> {
                (holder as ICustomViewItemHolder<ICustomViewItem>).setItem(getItem(position))
                holder.bind(position, mContext)
            }
            AdapterHelper.VIEW_TYPE_NOTE -> {
                (holder as ICustomViewItemHolder<ICustomViewItem>).setItem(getItem(position))
                holder.bind(position, mContext)
            }
            AdapterHelper.VIEW_TYPE_NOTES_NOTE_DEAL_ITEM -> {
                (holder as ICustomViewItemHolder<ICustomViewItem>).setItem(getItem(position))
                holder.bind(position, mContext)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ICustomViewItemHolder<*> {
        return when (viewType) {

            AdapterHelper.VIEW_TYPE_MESSAGE -> {
                NotesMessageItemBinder.inflate(mLayoutInflater, parent, true)
            }
            AdapterHelper.VIEW_TYPE_NOTE -> {
                AllNoteItemBinder.inflate(mLayoutInflater, parent)
            }
            AdapterHelper.VIEW_TYPE_NOTES_NOTE_DEAL_ITEM -> {
                NotesNoteDealItemBinder.inflate(mLayoutInflater, parent)
            }
            else -> throw IllegalArgumentException("Invalid view type!")
        }
    }

}
