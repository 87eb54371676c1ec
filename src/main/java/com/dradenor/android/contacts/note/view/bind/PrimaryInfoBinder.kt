/*
 * Binds a PrimaryInfo item's note to the primary-info layout: the formatted date, the note text
 * with emails turned into mention spans and rendered as HTML, and a linked-deal row. Tapping the
 * deal row or its arrow posts a DealClickedEvent carrying the note on the default EventBus. The
 * row is visible only when the note has a non-empty linked deal id. Holders are created through
 * the companion inflate.
 */
package com.dradenor.android.contacts.note.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.contacts.note.view.helper.NoteHelper
import com.dradenor.android.contacts.note.view.model.PrimaryInfo
import com.dradenor.android.contacts.noteCall.DealClickedEvent
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.utilities.Utils
import com.dradenor.android.utilities.mentions.MentionHelper
import com.dradenor.databinding.NoteViewPrimaryInfoBinding
import com.dradenor.models.Note
import de.greenrobot.event.EventBus

class PrimaryInfoBinder(
    private val binding: NoteViewPrimaryInfoBinding
) : ICustomViewItemHolder<PrimaryInfo>(
    binding.root
) {

    /**
     * If the item or its note is null, none of the views are touched, so a recycled holder keeps
     * showing whatever it last displayed.
     */
    override fun bind(i: Int, pContext: Context) {
        super.bind(i, pContext)
        val note = item?.note
        note?.apply {
            binding.tvSavedNoteDate.text = NoteHelper.formatDate(this)
            binding.tvSavedNoteText.text = Utils.formatHtmlViewText(
                MentionHelper.replaceEmailsWithSpans(text, true).toString()
            )

            // The listener captures this bind's note and is reattached on every bind, so a
            // recycled view posts the note it currently shows rather than an earlier one.
            val clickListener = View.OnClickListener {
                EventBus.getDefault().post(DealClickedEvent(note))
            }
            binding.vgSavedNoteDeal.setOnClickListener(clickListener)
            binding.imgSavedNoteDealArrow.setOnClickListener(clickListener)
            // The comparison with true maps a null id to false, so both a null and an empty linked
            // deal id hide the row.
            if (linkedDealId?.isNotEmpty() == true) {
                binding.vgSavedNoteDeal.visibility = View.VISIBLE
                binding.tvSavedNoteDeal.text = linkedDealName
            } else {
                binding.vgSavedNoteDeal.visibility = View.GONE
            }
        }
    }

    companion object {

        private val TAG = PrimaryInfoBinder::class.java.simpleName

        @JvmStatic
        fun inflate(pLayoutInflater: LayoutInflater, pViewGroup: ViewGroup?): ICustomViewItemHolder<*> {
            // attachToParent is false because RecyclerView attaches the holder's view to the
            // parent itself.
            var binding = NoteViewPrimaryInfoBinding.inflate(
                pLayoutInflater, pViewGroup, false
            )
            return PrimaryInfoBinder(binding)
        }
    }
}
