/*
 * Binds one call record row: date, time, result title, optional note text, an attachment icon and
 * a divider. Tapping the row posts a CallClickEvent carrying the call, the listing type and the
 * adapter position. The time format follows the stored military-time preference.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.text.TextUtils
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

class CallItemBinder(private val binding: ContactViewCallBinding) :
    ICustomViewItemHolder<CallItem>(binding.root) {

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)

        val detailItem = getItem() ?: return
        val call = detailItem.call
        val listingType = detailItem.listingType
        // The preference is read on every bind, so a change shows the next time the row is bound.
        val militaryTime = SharedPrefs.getMilitaryTime(pContext)

        binding.apply {
            tvNotesCreatedAtDate.text = CallHelper.formatDate(call)
            tvNotesCreatedAtTime.text = CallHelper.formatTime(call, militaryTime)
            tvNotesTitle.text = CallHelper.formatCallResult(call.callResult)
            // Empty or null notes hide the subtitle entirely rather than leaving a blank line.
            if (!TextUtils.isEmpty(call.text)) {
                tvNotesSubTitle.visibility = View.VISIBLE
                // Email mentions are turned into spans first, then flattened back to a plain
                // string with toString, so only their text reaches the HTML formatting step.
                val text = MentionHelper.replaceEmailsWithSpans(call.text, true).toString()
                tvNotesSubTitle.text = Utils.formatHtmlViewText(text)
            } else {
                tvNotesSubTitle.visibility = View.GONE
            }
            imgNotesAttachment.visibility = if (call.hasAttachments()) View.VISIBLE else View.GONE

            root.setOnClickListener {
                EventBus.getDefault().post(CallClickEvent(call, listingType, position))
            }

            // The divider separates rows, so the last item shows none.
            viewDivider.visibility = if (!detailItem.isLastItem) View.VISIBLE else View.GONE
        }
    }

    companion object {

        @JvmStatic
        fun inflate(pLayoutInflater: LayoutInflater, container: ViewGroup?): ICustomViewItemHolder<*> {
            return CallItemBinder(ContactViewCallBinding.inflate(pLayoutInflater, container, false))
        }
    }
}
