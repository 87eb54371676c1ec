/*
 * Binds a compact meeting row that shows only the date, the time and an attachment marker. bind
 * reads the 24-hour setting from SharedPrefs on every call, so a changed preference shows on the
 * next bind. It formats both fields through MeetingHelper. When the row is tapped, it posts
 * MeetingClickEvent with the meeting, the listing type and the bound position.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.contacts.meeting.view.helper.MeetingHelper
import com.dradenor.android.contacts.view.events.MeetingClickEvent
import com.dradenor.android.contacts.view.model.MeetingDateItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.databinding.ContactViewMeetingDateBinding

internal class MeetingDateItemBinder(
    private val binding: ContactViewMeetingDateBinding
) : ICustomViewItemHolder<MeetingDateItem>(binding.root) {

    override fun bind(
        position: Int,
        pContext: Context
    ) {
        super.bind(position, pContext)

        // A null item leaves the row unchanged.
        val item = item ?: return

        val meeting = item.meeting
        val listingType = item.listingType

        val militaryTime = SharedPrefs.getMilitaryTime(pContext)

        binding.tvNotesCreatedAtDate.text = MeetingHelper.formatDate(meeting)
        binding.tvNotesCreatedAtTime.text = MeetingHelper.formatTime(meeting, militaryTime)
        binding.imgNotesAttachment.visibility =
            if (meeting.hasAttachments()) View.VISIBLE else View.GONE

        binding.root.setOnClickListener {
            EventBus.getDefault().post(
                MeetingClickEvent(
                    meeting,
                    listingType,
                    position
                )
            )
        }

        // INVISIBLE rather than GONE hides the last row's divider but keeps its height, so the
        // last row is as tall as the others.
        binding.viewDivider.visibility = if (item.isLastItem) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun inflate(
            pLayoutInflater: LayoutInflater,
            viewGroup: ViewGroup?
        ): ICustomViewItemHolder<*> =
            ContactViewMeetingDateBinding.inflate(pLayoutInflater, viewGroup, false)
                .let { v -> MeetingDateItemBinder(v) }
    }
}
