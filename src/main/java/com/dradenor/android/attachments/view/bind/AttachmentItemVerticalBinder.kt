/*
 * Binds one vertical attachment item and shows its file name. A tap posts AttachmentClickEvent and
 * a long press posts AttachmentLongPressEvent, each carrying the attachment and the item's
 * listingId.
 */
package com.dradenor.android.attachments.view.bind

import de.greenrobot.event.EventBus

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.dradenor.android.attachments.view.event.AttachmentClickEvent
import com.dradenor.android.attachments.view.event.AttachmentLongPressEvent
import com.dradenor.android.attachments.view.model.AttachmentItemVertical
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.databinding.AttachmentViewVerticalBinding

internal class AttachmentItemVerticalBinder(private val binding: AttachmentViewVerticalBinding) :
    ICustomViewItemHolder<AttachmentItemVertical>(binding.root) {

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)
        // An item must be set before bind; without one, !! throws NullPointerException.
        val item = item!!
        val attachment = item.attachment
        val listingId = item.listingId

        binding.attachmentViewVerticalTvFilename.text = attachment.filename

        itemView.setOnClickListener {
            EventBus.getDefault().post(AttachmentClickEvent(attachment, listingId))
        }

        // Returning true marks the long press as consumed, so no click is delivered after it.
        itemView.setOnLongClickListener {
            EventBus.getDefault().post(AttachmentLongPressEvent(attachment, listingId))
            true
        }
    }

    companion object {
        @JvmStatic
        fun inflate(pLayoutInflater: LayoutInflater, pParent: ViewGroup?): ICustomViewItemHolder<*> {
            val binding = AttachmentViewVerticalBinding
                .inflate(pLayoutInflater, pParent, false)

            return AttachmentItemVerticalBinder(binding)
        }
    }
}
