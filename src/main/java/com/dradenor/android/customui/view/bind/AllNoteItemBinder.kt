/*
 * Binds one note row: the note's formatted date, its text with e-mail mentions replaced and HTML
 * formatting applied, an attachment icon, and a divider that is hidden under the last item.
 * Tapping the row posts a NoteClickEvent carrying the note, its listing type and the position
 * passed to bind.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.dradenor.android.contacts.note.view.helper.NoteHelper
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.events.NoteClickEvent
import com.dradenor.android.customui.view.model.NoteItem
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.databinding.CustomViewNotesNoteBinding

class AllNoteItemBinder(private val binding: CustomViewNotesNoteBinding) :
    ICustomViewItemHolder<NoteItem?>(binding.root) {

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)
        val payload = item ?: return
        val note = payload.note
        val listingType = payload.listingType

        binding.tvNotesCreatedAtDate.text = NoteHelper.formatDate(note)
        // Mention replacement runs first, and its string result is what the HTML formatter
        // receives and the subtitle shows.
        val data = Utils.formatHtmlViewText(MentionHelper.replaceEmailsWithSpans(note.text, true).toString())
        binding.tvNotesSubTitle.text = data
        binding.imgNotesAttachment.isVisible = note.hasAttachments()

        // The listener captures position as of this bind. It is replaced on every bind, so a
        // recycled row reports its new position.
        binding.root.setOnClickListener {
            EventBus.getDefault().post(NoteClickEvent(note, listingType, position))
        }
        // Set in both directions on every bind, so a recycled row that was last does not keep its
        // divider hidden.
        binding.viewDivider.isVisible = !payload.isLastItem
    }

    companion object {
        @JvmStatic
        fun inflate(
            pLayoutInflater: LayoutInflater,
            group: ViewGroup?
        ): ICustomViewItemHolder<*> {
            val binding = CustomViewNotesNoteBinding.inflate(pLayoutInflater, group, false)
            return AllNoteItemBinder(binding)
        }
    }

}
