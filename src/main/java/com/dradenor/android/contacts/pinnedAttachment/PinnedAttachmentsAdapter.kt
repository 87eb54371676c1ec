/*
 * Shows a horizontal list of pinned attachments, each row with the file name, an icon that
 * AttachmentHelper picks for that attachment, and a pinned or unpinned marker. The adapter keeps
 * and edits the list passed to its constructor. Each ViewHolder turns taps into EventBus events
 * that carry the attachment and the position it was bound at, and whoever subscribes decides how
 * to react.
 */
package com.dradenor.android.contacts.pinnedAttachment

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dradenor.R
import com.dradenor.android.attachments.AttachmentHelper
import com.dradenor.android.attachments.view.event.AttachmentContactClickEvent
import com.dradenor.android.attachments.view.event.AttachmentContactUnPinned
import com.dradenor.android.attachments.view.event.PinnedAttachmentLongPressEvent
import com.dradenor.databinding.ItemHorizontalPinnedAttachmentBinding
import com.dradenor.models.PinnedAttachment

class PinnedAttachmentsAdapter(
    private val context: Context,
    private val pinnedAttachments: MutableList<PinnedAttachment>
) : RecyclerView.Adapter<PinnedAttachmentsAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return pinnedAttachments.size
    }

    fun addAttachments(list: List<PinnedAttachment>) {
        pinnedAttachments.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Click listeners in later rows hold positions that go stale after a removal, so the range
     * change rebinds every row from the removed slot to the end. For example, with five items and
     * position 1, four items remain and rows 1 to 3 rebind. A position outside the list makes
     * removeAt throw.
     */
    fun removeAttachment(position: Int) {
        pinnedAttachments.removeAt(position)
        notifyItemRemoved(position)
        notifyItemRangeChanged(position, itemCount - position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The current item count is passed along so that the unpin event can report the list size
        // at bind time.
        holder.bind(pinnedAttachments[position], position, itemCount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemHorizontalPinnedAttachmentBinding = ItemHorizontalPinnedAttachmentBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, context)
    }

    class ViewHolder(
        val binding: ItemHorizontalPinnedAttachmentBinding,
        val context: Context
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(pinnedAttachment: PinnedAttachment, position: Int, size: Int) {
            binding.attachmentNameTV.text = pinnedAttachment.filename
            binding.attachmentPreviewImg.setImageResource(
                AttachmentHelper.iconResId(pinnedAttachment))

            itemView.setOnClickListener {
                EventBus.getDefault().post(AttachmentContactClickEvent(pinnedAttachment, position))
            }

            binding.attachmentSettingImg.setOnClickListener {
                EventBus.getDefault().post(PinnedAttachmentLongPressEvent(pinnedAttachment, position))
            }

            if (pinnedAttachment.isPinned) {
                binding.attachmentPinImg.setImageDrawable(context.getDrawable(R.drawable.ic_contact_pinned))
            } else {
                binding.attachmentPinImg.setImageDrawable(context.getDrawable(R.drawable.ic_contact_unpinned))
            }

            // Only a pinned item reacts, and its icon switches to unpinned at once. isPinned is
            // not changed here, so a later rebind of the same object shows it pinned again unless
            // something else changes it.
            binding.attachmentPinImg.setOnClickListener {
                if (pinnedAttachment.isPinned) {
                    binding.attachmentPinImg.setImageDrawable(context.getDrawable(R.drawable.ic_contact_unpinned))
                    EventBus.getDefault().post(AttachmentContactUnPinned(pinnedAttachment, position, size))
                }
            }
        }
    }
}
