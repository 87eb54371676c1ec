/*
 * Holds the views of one pinned-attachment cell and wires them to EventBus events. bind fills the
 * file name and type icon and sets the pin icon from isPinned. It then attaches three click
 * listeners, and each posts an event carrying the attachment and the position passed to bind.
 * Subscribers elsewhere act on these events.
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
import com.dradenor.android.attachments.view.event.AttachmentContactClickEvent
import com.dradenor.android.attachments.view.event.AttachmentContactUnPinned
import com.dradenor.android.attachments.view.event.PinnedAttachmentLongPressEvent
import com.dradenor.models.PinnedAttachment

class ContactPinnedAttachmentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var icon: ImageView = itemView.findViewById(R.id.iconFileType)


    var attachmentSetting: ImageView = itemView.findViewById(R.id.imgAttachmentSetting)

    var attachmentPin: ImageView = itemView.findViewById(R.id.imgUnpin)

    var fileName: TextView = itemView.findViewById(R.id.tvFileName)

    fun bind(context: Context, pinnedAttachment: PinnedAttachment, position: Int) {
        fileName.text = pinnedAttachment.filename
        icon.setImageResource(AttachmentHelper.iconResId(pinnedAttachment))

        itemView.setOnClickListener {
            EventBus.getDefault().post(
                AttachmentContactClickEvent(
                    pinnedAttachment,
                    position
                )
            )
        }

        // A plain tap on the settings icon posts PinnedAttachmentLongPressEvent.
        attachmentSetting.setOnClickListener {
            EventBus.getDefault().post(
                PinnedAttachmentLongPressEvent(
                    pinnedAttachment,
                    position
                )
            )
        }

        // The icon is set on both branches because a recycled holder keeps the drawable from the
        // attachment it showed before.
        if(pinnedAttachment.isPinned){
            attachmentPin.setImageDrawable(context.getDrawable(R.drawable.ic_pin_enabled))
        } else {
            attachmentPin.setImageDrawable(context.getDrawable(R.drawable.ic_pin_disabled))
        }

        // A tap on an unpinned attachment does nothing. On a pinned one the icon switches to
        // disabled at once, before any AttachmentContactUnPinned subscriber acts.
        attachmentPin.setOnClickListener {
            if(pinnedAttachment.isPinned){
                attachmentPin.setImageDrawable(context.getDrawable(R.drawable.ic_pin_disabled))
                EventBus.getDefault().post(
                    AttachmentContactUnPinned(
                        pinnedAttachment,
                        position
                    )
                )
            }
        }
    }

}
