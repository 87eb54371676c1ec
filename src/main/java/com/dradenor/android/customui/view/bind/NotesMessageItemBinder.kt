/*
 * Binds a message row whose add-note card posts a new AddNoteAction on the default EventBus when
 * tapped. bind reads no item data, so every row of this kind behaves the same. inflate inflates
 * the layout by resource id and passes isNotesScreen into the holder.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.contacts.view.events.AddNoteAction
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.NoteItem
import com.dradenor.databinding.CustomNotesViewMessageBinding

class NotesMessageItemBinder(itemView: View, private val isNotesScreen: Boolean) :
        ICustomViewItemHolder<NoteItem>(itemView) {

    private val binding = CustomNotesViewMessageBinding.bind(itemView)

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)
        // The listener is set again on each bind, replacing any earlier one, and each tap posts a
        // fresh event object.
        binding.cardAddNote.setOnClickListener { EventBus.getDefault().post(AddNoteAction()) }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, pItemsContainer: ViewGroup?, isNotesScreen: Boolean): ICustomViewItemHolder<*> {
            val view = inflater.inflate(R.layout.custom_notes_view_message, pItemsContainer, false)
            return NotesMessageItemBinder(view, isNotesScreen)
        }
    }
}
