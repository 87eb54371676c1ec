/*
 * Binds one horizontal pinned-attachment row from the notes layout, binding to an already inflated
 * view rather than inflating the binding itself. It shows the file name and type icon and hides
 * the pin icon when isEmailView is true. Taps post EventBus events: AttachmentClickEvent for the
 * row, AttachmentLongPressEvent for the settings icon, and the pin or unpin event for the pin
 * icon.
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
import com.dradenor.databinding.ItemNotesHorizontalPinnedAttachmentBinding

internal class AttachmentNotesItemHorizontalBinder(itemView: View, private val isEmailView: Boolean) :
    ICustomViewItemHolder<AttachmentItemHorizontal>(itemView) {

    private val binding: ItemNotesHorizontalPinnedAttachmentBinding = ItemNotesHorizontalPinnedAttachmentBinding.bind(itemView)

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)
        // item is read without a null check, so an item must be set before bind.
        val attachment = item.attachment
        val listingId = item.listingId

        binding.attachmentNameTV.text = attachment.filename
        binding.attachmentPreviewImg.setImageResource(AttachmentHelper.iconResId(attachment))

        // Handle item clicks
        itemView.setOnClickListener {
            EventBus.getDefault().post(AttachmentClickEvent(attachment, listingId))
        }

        // Clicking the settings icon posts a long-press event
        binding.attachmentSettingImg.setOnClickListener {
            EventBus.getDefault().post(AttachmentLongPressEvent(attachment, listingId))
        }

        // Handle the pin icon visibility and if its isEmailView don't show the pin icon
        binding.attachmentPinImg.visibility = if (isEmailView) View.GONE else View.VISIBLE
        // Chosen from isPinned at bind time, so after the state changes only a later bind updates
        // the icon.
        val pinImageRes = if (attachment.isPinned) R.drawable.ic_pinned_attachments else R.drawable.ic_pin_attachments
        binding.attachmentPinImg.setImageDrawable(pContext.getDrawable(pinImageRes))

        // Unlike the icon, the choice of event reads isPinned at tap time. position is the adapter
        // position from the last bind.
        binding.attachmentPinImg.setOnClickListener {
            if (!attachment.isPinned) {
                EventBus.getDefault().post(AttachmentPinnedClickedEvent(attachment, position))
            } else {
                EventBus.getDefault().post(AttachmentUnPinnedClickedEvent(attachment, position))
            }
        }
    }

    companion object {
        fun inflate(inflater: LayoutInflater, group: ViewGroup?, isEmailView: Boolean): ICustomViewItemHolder<*> {
            // attachToParent is false because RecyclerView attaches the view itself.
            val view = inflater.inflate(R.layout.item_notes_horizontal_pinned_attachment, group, false)
            return AttachmentNotesItemHorizontalBinder(view, isEmailView)
        }
    }
}
