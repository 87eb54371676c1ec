/*
 * Binds a note that belongs to a deal. It shows the deal name as the title, the formatted creation
 * date, the note text with emails turned into spans and then HTML-formatted, and an attachment
 * icon only when the note has attachments. A tap posts a NoteClickEvent with the note, its listing
 * type and the bound position on the default EventBus. A divider separates the rows and is hidden
 * for the last item.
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
import com.dradenor.android.customui.view.model.NoteDealItem
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.databinding.CustomViewNotesNoteDealBinding

class NotesNoteDealItemBinder(private val binding: CustomViewNotesNoteDealBinding) :
    ICustomViewItemHolder<NoteDealItem>(binding.root) {

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)

        // With no item, nothing is bound and the views keep their previous content.
        val noteDealItem = item ?: return
        val note = noteDealItem.note
        val listingType = noteDealItem.listingType

        binding.tvNotesCreatedAtDate.text = NoteHelper.formatDate(note)
        binding.tvNotesTitle.text = noteDealItem.dealName

        val replaceEmailsWithSpans = MentionHelper.replaceEmailsWithSpans(note.text, true)
        // toString() drops the spans, so formatHtmlViewText gets plain text in which the emails
        // are already replaced.
        binding.tvNotesSubTitle.text = Utils.formatHtmlViewText(replaceEmailsWithSpans.toString())

        binding.imgNotesAttachment.visibility = if (note.hasAttachments()) View.VISIBLE else View.GONE

        // Replaced on every bind, so the click carries this bind's note and position rather than
        // those of a recycled row.
        binding.root.setOnClickListener { EventBus.getDefault().post(NoteClickEvent(note, listingType, position)) }
        // INVISIBLE rather than GONE keeps the divider's space, so the last row keeps the same
        // height as the others.
        binding.viewDivider.visibility = if (noteDealItem.isLastItem()) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun inflate(pLayoutInflater: LayoutInflater, pItemsContainer: ViewGroup?): ICustomViewItemHolder<*> {
            val binding = CustomViewNotesNoteDealBinding.inflate(pLayoutInflater, pItemsContainer, false)
            return NotesNoteDealItemBinder(binding)
        }
    }
}
