/*
 * Binds a plain note row, laid out like the deal-note row but without a title. It shows the
 * creation date, the span-processed and HTML-formatted note text, an attachment icon only when the
 * note has attachments, and a divider that is hidden on the last item. Tapping posts a
 * NoteClickEvent with the note, its listing type and the bound position on the default EventBus.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.contacts.note.view.helper.NoteHelper
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.events.NoteClickEvent
import com.dradenor.android.customui.view.model.NoteItem
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.databinding.CustomViewNotesNoteBinding

class NotesNoteItemBinder(private val binding: CustomViewNotesNoteBinding) :
    ICustomViewItemHolder<NoteItem>(binding.root) {

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)

        // Returns early with no item, so a recycled row keeps its previous values and listener.
        val noteItem = item ?: return
        val note = noteItem.note
        val listingType = noteItem.listingType

        binding.tvNotesCreatedAtDate.text = NoteHelper.formatDate(note)
        val replaceEmailsWithSpans = MentionHelper.replaceEmailsWithSpans(note.text, true)
        // toString() passes plain text, with the emails already replaced, into the HTML formatter.
        binding.tvNotesSubTitle.text = Utils.formatHtmlViewText(replaceEmailsWithSpans.toString())

        binding.imgNotesAttachment.visibility = if (note.hasAttachments()) View.VISIBLE else View.GONE

        // The lambda captures the note and position from this bind. Rebinding replaces it, so the
        // values posted always match the row's current content.
        binding.root.setOnClickListener { EventBus.getDefault().post(NoteClickEvent(note, listingType, position)) }
        // INVISIBLE keeps the divider's height, so the last row lines up with the others instead
        // of shrinking.
        binding.viewDivider.visibility = if (noteItem.isLastItem()) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        fun inflate(inflater: LayoutInflater, pItemsContainer: ViewGroup?): ICustomViewItemHolder<*> {
            val binding = CustomViewNotesNoteBinding.inflate(inflater, pItemsContainer, false)
            return NotesNoteItemBinder(binding)
        }
    }
}
