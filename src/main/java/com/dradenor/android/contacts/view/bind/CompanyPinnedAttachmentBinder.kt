/*
 * Binds a horizontal strip of pinned attachments for a company. Each bind builds a fresh
 * CompanyPinnedAttachmentAdapter and LinearLayoutManager for the RecyclerView. A "see more" label
 * posts AttachmentsCompanySeeMoreClickEvent and is shown only once the list is long enough. The
 * holder keeps the Context it was given at inflation, while bind receives its own Context
 * parameter.
 */
package com.dradenor.android.contacts.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dradenor.android.attachments.view.event.AttachmentsCompanySeeMoreClickEvent
import com.dradenor.android.contacts.view.CompanyPinnedAttachmentAdapter
import com.dradenor.android.contacts.view.model.CustomPinnedAttachmentsItem
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.databinding.ContactCompanyViewPinnedAttachmentLayoutBinding
import com.dradenor.models.PinnedAttachment

class CompanyPinnedAttachmentBinder(
    private val context: Context,
    private val binding: ContactCompanyViewPinnedAttachmentLayoutBinding,
) :
    ICustomViewItemHolder<CustomPinnedAttachmentsItem>(binding.root) {

    private lateinit var adapter: CompanyPinnedAttachmentAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * The context parameter shadows the constructor property: the adapter gets this parameter,
     * while the layout manager uses this.context.
     */
    override fun bind(position: Int, context: Context) {
        super.bind(position, context)
        var pinnedAttachmentList: List<PinnedAttachment?>? = null
        val item = getItem()
        if (item != null) {
            pinnedAttachmentList = item.pinnedAttachmentList
        }
        // A missing item or a null list falls back to an empty list, so the adapter always
        // receives a non-null list.
        if (pinnedAttachmentList == null) {
            pinnedAttachmentList = emptyList()
        }

        // With 9 entries the label is hidden; with 10 or more it is shown.
        binding.tvPinnedAttachments.visibility = if (pinnedAttachmentList.size < 10) View.GONE else View.VISIBLE

        // Both fields are reassigned on every bind and hold only the latest instances.
        adapter = CompanyPinnedAttachmentAdapter(context, pinnedAttachmentList)
        layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)

        binding.rvPinnedAttachments.layoutManager = layoutManager
        binding.rvPinnedAttachments.adapter = adapter

        binding.tvPinnedAttachments.setOnClickListener {
            EventBus.getDefault().post(AttachmentsCompanySeeMoreClickEvent())
        }
    }

    companion object {
        private const val TAG = "CompanyPinnedAttachmentBinder"

        @JvmStatic
        fun inflate(context: Context, inflater: LayoutInflater, container: ViewGroup?): ICustomViewItemHolder<*> {
            return CompanyPinnedAttachmentBinder(
                context,
                ContactCompanyViewPinnedAttachmentLayoutBinding.inflate(inflater, container, false),
            )
        }
    }
}
