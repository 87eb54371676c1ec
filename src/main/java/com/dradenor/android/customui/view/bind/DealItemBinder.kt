/*
 * Binds one deal row: icon, name, status and its color, creation date, due date, amount,
 * attachment marker, owner and, optionally, the contact name. All of these are computed through
 * DealHelper from the item's deal, stages and pipeline. Tapping the row posts a DealClickEvent
 * with the listing id, deal, position and owner. Each visibility is set in both directions on
 * every bind, so a recycled row shows the right parts for its new deal.
 */
package com.dradenor.android.customui.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.dradenor.R
import com.dradenor.android.contacts.view.events.DealClickEvent
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.customui.view.model.DealItem
import com.dradenor.android.deals.DealHelper
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.databinding.CustomViewDealBinding

/**
 * showContactInfo is fixed for the holder's lifetime; it is chosen when inflate is called.
 */
class DealItemBinder(
    private val binding: CustomViewDealBinding,
    private val listingId: Int,
    private val showContactInfo: Boolean,
) : ICustomViewItemHolder<DealItem?>(binding.root) {

    override fun bind(position: Int, context: Context) {
        super.bind(position, context)
        val payload = item ?: return
        val deal = payload.deal
        val owner = payload.owner
        val dealStages = payload.dealStages
        val hasDeliveryPipeline = payload.isDeliveryPipeline
        val dealsPipeline = payload.dealPipeline
        binding.customViewDealImgIcon.setImageDrawable(null)
        binding.customViewDealImgIcon.setImageDrawable(
            DealHelper.formatIcon(
                context,
                deal
            )
        )
        binding.customViewDealTvName.text = deal.name
        binding.customViewDealTvStatus.text = DealHelper.formatStatus(
            context, deal, dealStages, dealsPipeline
        )
        binding.customViewDealTvStatus.setTextColor(DealHelper.formatStatusColor(context, deal))
        binding.customViewDealTvCreatedAt.text = DealHelper.formatCreatedAt(deal)
        // A delivery pipeline hides the due date and the amount along with their separators. Their
        // text and color are still computed and set, only not shown.
        binding.dueDateSeparator.isGone = hasDeliveryPipeline
        binding.customViewDealTvDueDate.isGone = hasDeliveryPipeline
        binding.customViewDealTvDueDate.text = DealHelper.formatDate(deal)
        binding.customViewDealTvDueDate.setTextColor(
            DealHelper.formatDateColor(
                deal,
                context
            )
        )
        binding.amountSeparator.isGone = hasDeliveryPipeline
        binding.customViewDealTvAmount.isGone = hasDeliveryPipeline

        binding.customViewDealTvAmount.text =
            DealHelper.formatAmount(context, deal, false)
        binding.customViewDealImgAttachments.isVisible = deal.hasAttachments()
        // In a single-user account the owner label is hidden and its text is left untouched;
        // otherwise the owner is formatted and shown.
        if (SharedPrefs.getSingleUserAccount(context)) {
            binding.customViewDealTvOwner.visibility = View.GONE
        } else {
            binding.customViewDealTvOwner.visibility = View.VISIBLE
            binding.customViewDealTvOwner.text = DealHelper.formatOwner(owner)
        }

        // position is captured as of this bind and refreshed when the listener is replaced on the
        // next bind.
        binding.root.setOnClickListener {
            EventBus.getDefault().post(DealClickEvent(listingId, deal, position, owner))
        }

        if (showContactInfo) {
            binding.customViewDealTvContactInfo.visibility = View.VISIBLE
            // The formatted contact name is inserted into the deal_contact_info string resource.
            binding.customViewDealTvContactInfo.text = context.getString(
                R.string.deal_contact_info,
                DealHelper.formatContactName(deal)
            )
        } else {
            binding.customViewDealTvContactInfo.visibility = View.GONE
        }
    }

    companion object {

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            group: ViewGroup?,
            listingId: Int,
            showContactInfo: Boolean,
        ): ICustomViewItemHolder<*> {
            val binding = CustomViewDealBinding.inflate(inflater, group, false)
            return DealItemBinder(binding, listingId, showContactInfo)
        }
    }

}
