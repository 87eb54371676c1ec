/*
 * Fills one meeting-place row from the MeetingPlaceItem the holder holds: date, time, attachment
 * icon and place text. A tap on the whole row posts a MeetingClickEvent on the default EventBus.
 * Rows are built through the static inflate factory, and bind runs each time a row shows an item.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.contacts.meeting.view.helper.MeetingHelper
import com.dradenor.android.contacts.view.events.MeetingClickEvent
import com.dradenor.android.contacts.view.model.MeetingPlaceItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.databinding.ContactViewMeetingPlaceBinding

class MeetingPlaceItemBinder(private val binding: ContactViewMeetingPlaceBinding) :
    ICustomViewItemHolder<MeetingPlaceItem>(binding.root) {

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)

        // With no item, bind returns early and leaves the views as last set.
        val item = getItem() ?: return
        val meeting = item.meeting
        val listingType = item.listingType

        val isMilitaryTime = SharedPrefs.getMilitaryTime(pContext)
        binding.tvNotesCreatedAtDate.text = MeetingHelper.formatDate(meeting)
        binding.tvNotesCreatedAtTime.text = MeetingHelper.formatTime(meeting, isMilitaryTime)
        binding.imgNotesAttachment.visibility =
            if (meeting.hasAttachments()) View.VISIBLE else View.GONE
        binding.tvNotesMeetingPlace.text = meeting.meetingPlace

        // The event carries the position passed to this bind call, with the meeting and its
        // listing type.
        binding.root.setOnClickListener {
            EventBus.getDefault().post(MeetingClickEvent(meeting, listingType, position))}

        // INVISIBLE rather than GONE keeps the divider's space on the last row, so that row has
        // the same height as the rows above it.
        binding.viewDivider.visibility = if (item.isLastItem) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        @JvmStatic
        fun inflate(pLayoutInflater: LayoutInflater, group: ViewGroup?): ICustomViewItemHolder<*> {
            val binding = ContactViewMeetingPlaceBinding.inflate(pLayoutInflater, group, false)
            return MeetingPlaceItemBinder(binding)
        }
    }
}
