/*
 * Holds one pinned-attachment cell: the file name, a type icon, a settings button and a pin
 * toggle, each wired to EventBus events that carry the attachment and its position. The views are
 * looked up once in the constructor, and bind sets text, icons and listeners on each call.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.R
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.event.AttachmentCompanyClickEvent
import com.dradenor.android.attachments.view.event.AttachmentCompanyUnPinned
import com.dradenor.android.attachments.view.event.CompanyPinnedAttachmentLongPressEvent
import com.dradenor.models.PinnedAttachment

class CompanyPinnedAttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var icon: ImageView = itemView.findViewById(R.id.attachment_icon)
    var attachmentSetting: ImageView = itemView.findViewById(R.id.attachment_settings)
    var attachmentPin: ImageView = itemView.findViewById(R.id.attachment_pin)
    var fileName: TextView = itemView.findViewById(R.id.filename)

    /**
     * Listeners are replaced on each call and capture this attachment and position.
     */
    fun bind(context: Context, pinnedAttachment: PinnedAttachment, position: Int) {
        fileName.text = pinnedAttachment.filename
        icon.setImageResource(AttachmentHelper.iconResId(pinnedAttachment))
        itemView.setOnClickListener {
            EventBus.getDefault().post(AttachmentCompanyClickEvent(pinnedAttachment, position))
        }
        // A plain tap on the settings icon posts the long-press event.
        attachmentSetting.setOnClickListener {
            EventBus.getDefault().post(
                CompanyPinnedAttachmentLongPressEvent(pinnedAttachment, position),
            )
        }
        // The accent pin marks a pinned attachment, and the plain pin icon marks one that is not
        // pinned.
        if (pinnedAttachment.isPinned) {
            attachmentPin.setImageDrawable(context.getDrawable(R.drawable.ic_pin_accent_35))
        } else {
            attachmentPin.setImageDrawable(context.getDrawable(R.drawable.pin_attachment_icon))
        }

        attachmentPin.setOnClickListener {
            // Only a pinned attachment reacts: the icon switches to the unpinned drawable right
            // away and AttachmentCompanyUnPinned is posted. Tapping an unpinned one does nothing.
            if (pinnedAttachment.isPinned) {
                attachmentPin.setImageDrawable(context.getDrawable(R.drawable.pin_attachment_icon))
                EventBus.getDefault().post(AttachmentCompanyUnPinned(pinnedAttachment, position))
            }
        }
    }
}
