/*
 * Binds one pinned-attachment row. It shows the file name and a type icon from AttachmentHelper,
 * hides the pin button, and reports taps by posting events tagged with LISTING_ID on the default
 * EventBus. Rows are created through inflate, which returns the holder typed as its
 * AttachmentsCallNoteViewHolder base.
 */
package com.dradenor.android.contacts.noteCall

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.event.AttachmentClickEvent
import com.dradenor.android.attachments.view.event.AttachmentLongPressEvent
import com.dradenor.databinding.ItemHorizontalPinnedAttachmentBinding
import com.dradenor.models.Attachment

class AttachmentsBinder(private val binding: ItemHorizontalPinnedAttachmentBinding) : AttachmentsCallNoteViewHolder(binding.root) {

    override fun bind(position: Int, context: Context, item: Attachment) {
        super.bind(position, context, item)

        binding.attachmentNameTV.text = item.filename
        binding.attachmentPreviewImg.setImageResource(AttachmentHelper.iconResId(item))

        // Listeners are set again on every bind so a recycled row always posts the item it
        // currently shows.
        binding.root.setOnClickListener {
            EventBus.getDefault().post(AttachmentClickEvent(item, LISTING_ID))
        }

        // The settings icon posts the long-press event, so subscribers handle it the same way as a
        // long press.
        binding.attachmentSettingImg.setOnClickListener {
            EventBus.getDefault().post(AttachmentLongPressEvent(item, LISTING_ID))
        }

        binding.attachmentPinImg.visibility = View.GONE
    }

    companion object {
        private const val TAG = "Attachments"
        const val LISTING_ID = 1247

        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): AttachmentsCallNoteViewHolder {
            val binding = ItemHorizontalPinnedAttachmentBinding.inflate(inflater, parent, false)
            return AttachmentsBinder(binding)
        }
    }
}
