/*
 * Fills one note row from the holder's current item: the formatted creation date, the note text
 * with emails turned into spans and then HTML-formatted, and an attachment icon shown only when
 * the note has attachments. A tap posts a NoteClickEvent on the default EventBus carrying the
 * note, its listing type and the bound position, and subscribers act on it. Rows are created
 * through the companion's inflate.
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
import com.dradenor.databinding.CustomViewNoteBinding

class NoteItemBinder(private val binding: CustomViewNoteBinding) : ICustomViewItemHolder<NoteItem>(binding.root) {

    /**
     * item must be set before this runs: both reads below use !!, so a holder with no item throws
     * instead of binding.
     */
    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)

        val note = item!!.note
        val listingType = item!!.listingType

        binding.customViewNoteTvCreatedAt.text = NoteHelper.formatDate(note)

        // The result is flattened with toString() before HTML formatting, so formatHtmlViewText
        // receives plain text with the emails already replaced, not the span styling.
        val replaceEmailsWithSpans = MentionHelper.replaceEmailsWithSpans(note.text, true)
        binding.customViewNoteTvNoteText.text = Utils.formatHtmlViewText(replaceEmailsWithSpans.toString())

        binding.customViewNoteImgAttachments.visibility = if (note.hasAttachments()) View.VISIBLE else View.GONE

        // The listener is replaced on every bind, so a recycled row posts the note and position
        // from its latest bind.
        binding.root.setOnClickListener { EventBus.getDefault().post(NoteClickEvent(note, listingType, position)) }
    }

    companion object {
        @JvmStatic
        fun inflate(pLayoutInflater: LayoutInflater, pItemsContainer: ViewGroup?): ICustomViewItemHolder<*> {
            // attachToRoot is false: the container is used only for layout params and adds the
            // view itself.
            val binding = CustomViewNoteBinding.inflate(pLayoutInflater, pItemsContainer, false)

            return NoteItemBinder(binding)
        }
    }
}
