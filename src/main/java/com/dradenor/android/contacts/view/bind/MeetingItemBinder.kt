/*
 * Binds a full meeting row with date, time, meeting text, place and an attachment marker. On tap
 * it posts MeetingClickEvent with the meeting, the listing type and the bound position. The date
 * and time go through the same MeetingHelper and SharedPrefs path as the date-only row. The text
 * goes through mention and HTML handling before display.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.contacts.meeting.view.helper.MeetingHelper
import com.dradenor.android.contacts.view.events.MeetingClickEvent
import com.dradenor.android.contacts.view.model.MeetingItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.databinding.ContactViewMeetingBinding

internal class MeetingItemBinder(
    private val binding: ContactViewMeetingBinding
) : ICustomViewItemHolder<MeetingItem>(binding.root) {

    override fun bind(
        position: Int,
        pContext: Context
    ) {
        super.bind(position, pContext)

        val item = item ?: return

        val meeting = item.meeting
        val listingType = item.listingType

        val militaryTime = SharedPrefs.getMilitaryTime(pContext)

        binding.tvNotesCreatedAtDate.text = MeetingHelper.formatDate(meeting)
        binding.tvNotesCreatedAtTime.text = MeetingHelper.formatTime(meeting, militaryTime)

        // TextUtils.isEmpty is true for null as well as "", so a meeting without text hides the
        // view instead of showing an empty line.
        if (!TextUtils.isEmpty(meeting.text)) {
            binding.tvNotesMeetingText.visibility = View.VISIBLE
            // Emails in the text become mention spans first. The result is then turned into a
            // String and rendered by Utils.formatHtmlViewText.
            binding.tvNotesMeetingText.text =
                Utils.formatHtmlViewText(
                    MentionHelper
                        .replaceEmailsWithSpans(meeting.text, true).toString()
                )
        } else binding.tvNotesMeetingText.visibility = View.GONE

        binding.imgNotesAttachment.visibility =
            if (meeting.hasAttachments()) View.VISIBLE else View.GONE
        // Unlike the text, the place view's visibility is not changed here, whatever
        // meeting.meetingPlace holds.
        binding.tvNotesMeetingPlace.text = meeting.meetingPlace

        binding.root.setOnClickListener {
            EventBus.getDefault().post(
                MeetingClickEvent(
                    meeting,
                    listingType,
                    position
                )
            )
        }

        // The last row keeps the divider's space but draws none.
        binding.viewDivider.visibility = if (item.isLastItem) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun inflate(
            pLayoutInflater: LayoutInflater,
            viewGroup: ViewGroup?
        ): ICustomViewItemHolder<*> =
            ContactViewMeetingBinding.inflate(pLayoutInflater, viewGroup, false).let { v ->
                MeetingItemBinder(v)
            }
    }
}
