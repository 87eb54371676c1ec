/*
 * Fills the meeting screen's primary info row from the meeting inside a PrimaryInfo item: place,
 * created date and time, and the note text. Place and text each switch between shown and hidden. A
 * spacer view is shown exactly when the text is missing or empty.
 */
package com.dradenor.android.contacts.meeting.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.contacts.meeting.view.helper.MeetingHelper
import com.dradenor.android.contacts.meeting.view.model.PrimaryInfo
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.android.utilities.notes.meeting.setTopStartAndBottomConstraint
import com.dradenor.databinding.MeetingViewPrimaryInfoBinding

class PrimaryInfoBinder(private val binding: MeetingViewPrimaryInfoBinding) :
    ICustomViewItemHolder<PrimaryInfo?>(
        binding.root
    ) {
    override fun bind(i: Int, pContext: Context) {
        super.bind(i, pContext)

        // Nothing is bound when either the item or its meeting is null, and the views keep
        // whatever they showed before.
        val meeting = item?.meeting ?: return

        // Read from preferences on every bind and passed to formatTime.
        val isMilitary = SharedPrefs.getMilitaryTime(pContext)

        val meetingPlace = meeting.meetingPlace
        if (meetingPlace == null || meetingPlace.isEmpty()) {
            // INVISIBLE keeps the place view's layout space; the helper is then given vgCreatedAt
            // and this view's id to set its constraints.
            binding.tvSavedMeetingPlace.visibility = View.INVISIBLE
            setTopStartAndBottomConstraint(
                binding.vgCreatedAt,
                R.id.tvSavedMeetingPlace
            )
        } else {
            binding.tvSavedMeetingPlace.text = meeting.meetingPlace
            binding.tvSavedMeetingPlace.visibility = View.VISIBLE
        }

        binding.tvMeetingsCreatedAtDate.text = MeetingHelper.formatDate(meeting)

        binding.tvMeetingsCreatedAtTime.text = MeetingHelper.formatTime(meeting, isMilitary)

        // Runs only for non-null text, so null text leaves this view's visibility unchanged;
        // emails are turned into spans first, and that result is then formatted as HTML.
        meeting.text?.let {
            binding.tvSavedMeetingText.visibility = if (it.isEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.tvSavedMeetingText.text =
                Utils.formatHtmlViewText(MentionHelper.replaceEmailsWithSpans(meeting.text, true).toString())
        }

        // Mirrors the text check: empty text gives the text view GONE and the spacer VISIBLE,
        // while non-empty text gives the reverse.
        binding.space.visibility =
            if (meeting.text == null || meeting.text!!.isEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    companion object {
        private val TAG = PrimaryInfoBinder::class.java.simpleName

        /**
         * Inflates without attaching to group, which leaves the attaching to RecyclerView.
         */
        @JvmStatic
        fun inflate(
            pLayoutInflater: LayoutInflater,
            group: ViewGroup?
        ): ICustomViewItemHolder<*> =
            PrimaryInfoBinder(
                MeetingViewPrimaryInfoBinding
                    .inflate(pLayoutInflater, group, false)
            )
    }
}
