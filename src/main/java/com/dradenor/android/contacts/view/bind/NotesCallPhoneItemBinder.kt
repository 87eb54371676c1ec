/*
 * Binds a logged call into a notes row that also shows the dialled phone number, with the same
 * date, time, result, note, attachment and divider handling as the plain call row. The 24-hour
 * preference is read on every bind. Tapping posts a CallClickEvent with the call, its listing type
 * and the position given to bind(). inflate() is @JvmStatic so Java callers can use it, and the
 * constructor is public.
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
import com.dradenor.android.contacts.view.model.CallPhoneItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.databinding.ContactViewCallPhoneNumberBinding

class NotesCallPhoneItemBinder(private val binding: ContactViewCallPhoneNumberBinding) :
    ICustomViewItemHolder<CallPhoneItem>(
        binding.root
    ) {

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)
        val callItem = item ?: return
        val call = callItem.call
        val listingType = callItem.listingType
        val militaryTime = SharedPrefs.getMilitaryTime(pContext)
        binding.tvNotesCreatedAtDate.setText(CallHelper.formatDate(call))
        binding.tvNotesCreatedAtTime.setText(CallHelper.formatTime(call, militaryTime))
        binding.tvNotesTitle.setText(CallHelper.formatCallResult(call.callResult))
        // TextUtils.isEmpty treats both null and "" as empty, and either one hides the subtitle.
        val hasNoText: Boolean = TextUtils.isEmpty(call.text)
        if (!hasNoText) {
            binding.tvNotesSubTitle.setVisibility(View.VISIBLE)
            binding.tvNotesSubTitle.setText(
                Utils.formatHtmlViewText(MentionHelper.replaceEmailsWithSpans(call.text, true).toString())
            )
        } else {
            binding.tvNotesSubTitle.setVisibility(View.GONE)
        }
        if (call.hasAttachments()) {
            binding.imgNotesAttachment.setVisibility(View.VISIBLE)
        } else {
            binding.imgNotesAttachment.setVisibility(View.GONE)
        }
        // The phone number is set on every bind so that a recycled row never keeps a previous
        // call's number.
        binding.tvCallPhoneNumber.setText(call.phoneNumber)
        binding.root.setOnClickListener{
            // The click reports the bind-time position, not the current adapter position.
            EventBus.getDefault().post(CallClickEvent(call, listingType, position))
        }
        // The last row keeps the divider's space but does not draw it.
        binding.viewDivider.setVisibility(if (callItem.isLastItem) View.INVISIBLE else View.VISIBLE)
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ICustomViewItemHolder<*> =
            NotesCallPhoneItemBinder(ContactViewCallPhoneNumberBinding.inflate(inflater, parent, false))
    }
}
