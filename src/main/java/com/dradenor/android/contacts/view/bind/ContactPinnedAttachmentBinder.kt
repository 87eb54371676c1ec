/*
 * Binds the contact-view row that lists pinned attachments in a horizontal RecyclerView. The
 * companion inflate builds the view binding without attaching it to the parent and wraps it in the
 * binder. The list host then calls bind, which reads the current item from ICustomViewItemHolder,
 * builds a fresh adapter and layout manager for it, and toggles the "see more" label. Tapping that
 * label posts AttachmentsSeeMoreClickEvent on the default EventBus, and its subscriber handles it.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.android.attachments.view.event.AttachmentsSeeMoreClickEvent
import com.dradenor.android.contacts.view.ContactPinnedAttachmentAdapter
import com.dradenor.android.contacts.view.model.CustomPinnedAttachmentsItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.databinding.ContactCompanyViewPinnedAttachmentLayoutBinding

internal class ContactPinnedAttachmentBinder private constructor(
    private val context: Context,
    private val binding: ContactCompanyViewPinnedAttachmentLayoutBinding
) : ICustomViewItemHolder<CustomPinnedAttachmentsItem>(binding.root) {

    /**
     * Both are replaced on every bind, so neither keeps state from an item bound earlier.
     */
    private lateinit var adapter: ContactPinnedAttachmentAdapter
    private lateinit var layoutManager: LinearLayoutManager

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)

        val item = item

        // A null item binds as an empty list, which leaves the label hidden.
        val pinnedAttachmentList = item?.pinnedAttachmentList ?: emptyList()

        adapter = ContactPinnedAttachmentAdapter(context, pinnedAttachmentList)

        layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)

        binding.rvPinnedAttachments.apply {
            // Inside apply, bare names resolve to the RecyclerView's own properties, so the
            // binder's fields need the labelled this reference.
            layoutManager = this@ContactPinnedAttachmentBinder.layoutManager
            adapter = this@ContactPinnedAttachmentBinder.adapter
        }

        // "See more" is only offered once the list holds at least 10 attachments
        val listSize = pinnedAttachmentList.size
        binding.tvPinnedAttachments.isVisible = listSize >= 10

        binding.tvPinnedAttachments.setOnClickListener {
            EventBus.getDefault().post(AttachmentsSeeMoreClickEvent())
        }
    }

    companion object {
        private const val TAG = "ContactPinnedAttachment"

        fun inflate(
            context: Context,
            pLayoutInflater: LayoutInflater,
            viewGroup: ViewGroup?
        ): ICustomViewItemHolder<*> =
            ContactCompanyViewPinnedAttachmentLayoutBinding.inflate(
                pLayoutInflater,
                viewGroup,
                false
            ).let { v ->
                ContactPinnedAttachmentBinder(context, v)
            }
    }
}
