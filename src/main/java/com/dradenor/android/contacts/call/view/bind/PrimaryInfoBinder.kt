/*
 * Fills the primary call-info row from a PrimaryInfo item's call: phone number, result, text, and
 * creation date and time. Date and time are written to two groups of views, and the call's phone
 * number decides which group is shown. The time format follows the military-time preference, which
 * is read on each bind. inflate creates the view binding and wraps it in this holder for the
 * adapter.
 */
package com.dradenor.android.contacts.call.view.bind

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dradenor.android.contacts.call.view.helper.CallHelper
import com.dradenor.android.contacts.call.view.model.PrimaryInfo
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.databinding.CallViewPrimaryInfoBinding

class PrimaryInfoBinder(
    private val binding: CallViewPrimaryInfoBinding
) : ICustomViewItemHolder<PrimaryInfo>(binding.root) {

    override fun bind(
        position: Int,
        pContext: Context
    ) {
        super.bind(position, pContext)

        // With no item or no call, returns without touching the views.
        val pinnedCallsItem = item ?: return
        val call = pinnedCallsItem.call ?: return
        val isMilitary = SharedPrefs.getMilitaryTime(pContext)
        with(binding) {
            tvSavedCallPhone.text = call.phoneNumber
            tvCallsCreatedAtDate.text = CallHelper.formatDate(call)
            tvCallsCreatedAtTime.text = CallHelper.formatTime(call, isMilitary)
            tvCallsCreatedAtDateAlternative.text = CallHelper.formatDate(call)
            tvCallsCreatedAtTimeAlternative.text = CallHelper.formatTime(call, isMilitary)
            tvSavedCallResult.text = CallHelper.formatCallResult(call.callResult)
            // MentionHelper turns email addresses in the text into spans, and the string form of
            // the result is passed through HTML formatting.
            tvSavedCallText.text = Utils.formatHtmlViewText(
                MentionHelper.replaceEmailsWithSpans(call.text, true).toString()
            )

            // Example: a phone number of null or "" hides vgCreatedAt and shows
            // vgCreatedAtAlternative, and any other number does the reverse.
            if (TextUtils.isEmpty(call.phoneNumber)) {
                vgCreatedAt.visibility = View.GONE
                vgCreatedAtAlternative.visibility = View.VISIBLE
            } else {
                vgCreatedAt.visibility = View.VISIBLE
                vgCreatedAtAlternative.visibility = View.GONE
            }
        }
    }

    companion object {

        @Suppress("unused")
        private val TAG: String = PrimaryInfoBinder::class.java.simpleName

        @JvmStatic
        fun inflate(
            pLayoutInflater: LayoutInflater,
            group: ViewGroup
        ): ICustomViewItemHolder<*> {

            // attachToRoot is false because the RecyclerView adds the item view itself.
            val binding = CallViewPrimaryInfoBinding.inflate(
                pLayoutInflater,
                group,
                false
            )
            return PrimaryInfoBinder(binding)
        }
    }
}
