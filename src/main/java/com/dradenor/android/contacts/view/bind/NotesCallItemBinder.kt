/*
 * Binds one logged call into a notes row, showing the date, time, call result, an optional note,
 * an attachment icon and a divider. The 24-hour setting is read from SharedPrefs on each bind and
 * passed to the time formatter. A tap posts a CallClickEvent carrying the call, its listing type
 * and the bind position. The constructor is private, so rows are built only through inflate().
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.contacts.call.view.helper.CallHelper
import com.dradenor.android.contacts.view.events.CallClickEvent
import com.dradenor.android.contacts.view.model.CallItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.databinding.ContactViewCallBinding
import com.dradenor.models.Call

class NotesCallItemBinder private constructor(private val binding: ContactViewCallBinding) :
    ICustomViewItemHolder<CallItem>(
        binding.root
    ) {

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)
        val callItem = item ?: return
        val call: Call = callItem.call
        val listingType = callItem.listingType
        val militaryTime = SharedPrefs.getMilitaryTime(pContext)
        binding.tvNotesCreatedAtDate.text = CallHelper.formatDate(call)
        binding.tvNotesCreatedAtTime.text = CallHelper.formatTime(call, militaryTime)
        binding.tvNotesTitle.text = CallHelper.formatCallResult(call.callResult)
        // A null or empty note hides the subtitle. Otherwise mentions are turned into spans, the
        // result is converted to a string and formatted as HTML.
        if (call.text == null || call.text.isEmpty()) {
            binding.tvNotesSubTitle.visibility = View.GONE
        } else {
            binding.tvNotesSubTitle.visibility = View.VISIBLE
            binding.tvNotesSubTitle.text =
                Utils.formatHtmlViewText(MentionHelper.replaceEmailsWithSpans(call.text, true).toString())
        }
        if (call.hasAttachments()) {
            binding.imgNotesAttachment.visibility = View.VISIBLE
        } else {
            binding.imgNotesAttachment.visibility = View.GONE
        }
        // The position captured here is the one passed to this bind. If rows move without being
        // rebound, the event carries the old index.
        binding.root.setOnClickListener { EventBus.getDefault().post(CallClickEvent(call, listingType, position)) }
        // INVISIBLE keeps the divider's space on the last row so the row heights stay equal, while
        // GONE would remove it.
        binding.viewDivider.visibility = if (callItem.isLastItem) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ICustomViewItemHolder<*> =
            NotesCallItemBinder(ContactViewCallBinding.inflate(inflater, parent, false))
    }
}
