/*
 * Binds one horizontal pinned-attachment row, showing the file name and type icon and turning taps
 * into EventBus events. A tap on the row posts AttachmentClickEvent and a tap on the settings icon
 * posts AttachmentLongPressEvent, both with the attachment and the item's listingId. A tap on the
 * pin icon posts the pin or unpin event with the attachment and the adapter position. The pin icon
 * is hidden when isEmailView is true.
 */
package com.dradenor.android.attachments.view.bind

import de.greenrobot.event.EventBus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dradenor.R
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.event.AttachmentClickEvent
import com.dradenor.android.attachments.view.event.AttachmentLongPressEvent
import com.dradenor.android.attachments.view.model.AttachmentItemHorizontal
import com.dradenor.android.contacts.noteCall.AttachmentPinnedClickedEvent
import com.dradenor.android.contacts.noteCall.AttachmentUnPinnedClickedEvent
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.databinding.ItemHorizontalPinnedAttachmentBinding

internal class AttachmentItemHorizontalBinder(
    private val binding: ItemHorizontalPinnedAttachmentBinding,
    private val isEmailView: Boolean,
) :
    ICustomViewItemHolder<AttachmentItemHorizontal>(binding.root) {

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)
        // With no item set, bind stops after the base bind and leaves the text and listeners from
        // any earlier binding in place.
        val item = item ?: return
        val attachment = item.attachment
        val listingId = item.listingId

        binding.attachmentNameTV.text = attachment.filename
        binding.attachmentPreviewImg.setImageResource(AttachmentHelper.iconResId(attachment))

        // Listeners are set again on every bind so each one captures the current item's
        // attachment, not one from an earlier use of this recycled holder.
        itemView.setOnClickListener {
            EventBus.getDefault().post(AttachmentClickEvent(attachment, listingId))
        }

        binding.attachmentSettingImg.setOnClickListener {
            EventBus.getDefault().post(AttachmentLongPressEvent(attachment, listingId))
        }

        binding.attachmentPinImg.visibility = if (isEmailView) View.GONE else View.VISIBLE
        // The drawable follows isPinned at bind time and is set even when the icon is hidden, so a
        // later bind is needed to refresh it.
        binding.attachmentPinImg.setImageDrawable(if (attachment.isPinned) pContext.getDrawable(R.drawable.ic_pinned_attachments) else pContext.getDrawable(R.drawable.ic_pin_attachments))


        // isPinned is read when the tap happens, so the event matches the attachment's state at
        // that moment. position is the value captured at bind time.
        binding.attachmentPinImg.setOnClickListener {
            if (!attachment.isPinned) {
                EventBus.getDefault().post(
                    AttachmentPinnedClickedEvent(
                        attachment, position
                    )
                )
            } else {
                EventBus.getDefault().post(
                    AttachmentUnPinnedClickedEvent(
                        attachment, position
                    )
                )
            }

        }
    }

    companion object {
        @JvmStatic
        fun inflate(
            pLayoutInflater: LayoutInflater, pParent: ViewGroup?, isEmailView: Boolean,
        ): ICustomViewItemHolder<AttachmentItemHorizontal> {
            // attachToParent is false because RecyclerView adds the view to its parent itself.
            val binding = ItemHorizontalPinnedAttachmentBinding
                .inflate(pLayoutInflater, pParent, false)

            return AttachmentItemHorizontalBinder(binding, isEmailView)
        }
    }
}
