/*
 * Shows attachments in a RecyclerView using the caller's mutable list, which the adapter changes
 * in place, so the caller sees every addition and removal. Adding appends to the end and reports
 * one inserted row. Removing finds the index through retrieveMatchedAttachmentPosition, then
 * reports the removal and a change for the rows that shifted. AttachmentsBinder creates the row
 * views, and each bind passes the position, context and attachment.
 */
package com.dradenor.android.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.android.contacts.action.nextaction.ActionListAdapter
import com.dradenor.android.contacts.noteCall.AttachmentsBinder
import com.dradenor.android.contacts.noteCall.AttachmentsCallNoteViewHolder
import com.dradenor.android.utilities.attachment.retrieveMatchedAttachmentPosition
import com.dradenor.models.Attachment

class AttachmentsAdapter(
        private val context: Context?,
        // Read as the property by some screens and through getAttachments() by others.
        @get:JvmName("attachmentList") val attachments: MutableList<Attachment>
) : RecyclerView.Adapter<AttachmentsCallNoteViewHolder>() {


    private val inflater = LayoutInflater.from(context)
    companion object {
        private val TAG = ActionListAdapter::class.java.simpleName
    }

    fun addAttachment(attachment: Attachment?) {
        // A null attachment is ignored, with no list change and no notification.
        if (attachment == null) {
            return
        }
        attachments.add(attachment)
        notifyItemInserted(attachments.size - 1)
    }

    fun getAttachmentItems():List<Attachment> {
        return attachments
    }

    fun getAttachments() = attachments
    override fun getItemCount(): Int {
       return attachments.size
    }

    override fun onBindViewHolder(holder: AttachmentsCallNoteViewHolder, position: Int) {
        holder.bind(position, context, attachments[position] )
    }

    fun removeActionAtPosition(attachment: Attachment) {
        val itemPosition = retrieveMatchedAttachmentPosition(attachment, attachments)
        // An index of -1 means no match, so the list and the rows stay unchanged.
        if (itemPosition != -1) {
            attachments.removeAt(itemPosition)
            notifyItemRemoved(itemPosition)
            // Later rows move up by one, so their bound positions are refreshed. For example,
            // removing index 2 of 5 leaves 4 items and refreshes indices 2 and 3.
            notifyItemRangeChanged(itemPosition, attachments.size - itemPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentsCallNoteViewHolder {
        return AttachmentsBinder.inflate(inflater, parent)
    }
}
