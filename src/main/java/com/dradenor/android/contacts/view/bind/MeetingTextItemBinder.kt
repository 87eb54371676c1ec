/*
 * Fills one meeting-text row like the meeting-place row, but shows the meeting's text instead of a
 * place. Emails in the text are first turned into spans, and the result is rendered as HTML. A tap
 * anywhere on the row posts a MeetingClickEvent with the meeting, its listing type and the row
 * position. The static inflate factory builds the holder from its layout binding.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.contacts.meeting.view.helper.MeetingHelper
import com.dradenor.android.contacts.view.events.MeetingClickEvent
import com.dradenor.android.contacts.view.model.MeetingTextItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.databinding.ContactViewMeetingTextBinding

class MeetingTextItemBinder(private val binding: ContactViewMeetingTextBinding) :
    ICustomViewItemHolder<MeetingTextItem>(binding.root) {

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)

        val item = getItem() ?: return
        val meeting = item.meeting
        val listingType = item.listingType

        val isMilitaryTime = SharedPrefs.getMilitaryTime(pContext)
        binding.tvNotesCreatedAtDate.text = MeetingHelper.formatDate(meeting)
        binding.tvNotesCreatedAtTime.text = MeetingHelper.formatTime(meeting, isMilitaryTime)
        // toString() keeps only the characters that MentionHelper produced and drops its spans, so
        // formatHtmlViewText works on plain text.
        binding.tvNotesMeetingText.text = Utils.formatHtmlViewText(
            MentionHelper.replaceEmailsWithSpans(meeting.text, true).toString())
        // GONE removes the icon's space when the meeting has no attachments.
        binding.imgNotesAttachment.visibility =
            if (meeting.hasAttachments()) View.VISIBLE else View.GONE

        binding.root.setOnClickListener {
            EventBus.getDefault().post(MeetingClickEvent(meeting, listingType, position))}

        // On the last row the divider is hidden but still takes space, so row heights stay the
        // same.
        binding.viewDivider.visibility = if (item.isLastItem) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun inflate(pLayoutInflater: LayoutInflater, group: ViewGroup?): ICustomViewItemHolder<*> {
            val binding = ContactViewMeetingTextBinding.inflate(pLayoutInflater, group, false)
            return MeetingTextItemBinder(binding)
        }
    }
}
