/*
 * Binds the header card of a deal view from a PrimaryInfo item: name within the pipeline, created
 * date, owner, contact info, amount, associated date, stage and reason lost. Most text and colours
 * come from DealHelper, and contact visibility comes from DealViewHelper. The reason lost is
 * looked up on the logged-in user's account. The date label and date are hidden for delivery
 * pipelines. Tapping the contact info posts a DealContactOwnerClickEvent carrying the deal.
 */
package com.dradenor.android.deals.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.Application
import com.dradenor.android.contacts.view.events.DealContactOwnerClickEvent
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.deals.DealHelper
import com.dradenor.android.deals.view.DealViewHelper
import com.dradenor.android.deals.view.model.PrimaryInfo
import com.dradenor.android.utilities.deal.isDeliveryPipeline
import com.dradenor.databinding.DealViewPrimaryInfoBinding
import com.dradenor.models.ReasonLost

class PrimaryInfoBinder(
    private val binding: DealViewPrimaryInfoBinding
) : ICustomViewItemHolder<PrimaryInfo>(binding.root) {

    override fun bind(pPosition: Int, pContext: Context) {
        super.bind(pPosition, pContext)
        // Without an item, bind returns and leaves the card as it was.
        val item = item ?: return

        val deal = item.deal
        val owner = item.owner
        val dealStages = item.dealStages
        val dealPipeline = item.dealPipeline
        val previousScreen = item.previousScreen
        // This flag is passed to formatNameInPipeline.
        val multiplePipelines = item.multiplePipelines()

        val reasonLostId = deal.reasonLostId
        var reasonLost: ReasonLost? = null
        // The lookup runs only when the deal has an id, and it can still yield null.
        if (reasonLostId != null)
            reasonLost = Application.getLoggedUser().account.getReasonLostById(reasonLostId)

        with(binding) {
            dealViewPrimaryInfoTvNameInPipeline.text = DealHelper.formatNameInPipeline(
                deal, dealPipeline, multiplePipelines
            )
            dealViewPrimaryInfoTvCreatedDate.text = DealHelper.formatCreatedAt(deal)
            dealViewPrimaryInfoTvOwner.text = DealHelper.formatOwner(owner)
            dealViewPrimaryInfoTvContactInfo.text = DealHelper.formatContactInfo(deal, previousScreen)
            // Contact info visibility depends only on the screen the user came from, not on the
            // deal.
            dealViewPrimaryInfoTvContactInfo.visibility =
                DealViewHelper.getContactInfoVisibility(previousScreen)
            dealViewPrimaryInfoTvAmount.text = DealHelper.formatAmount(pContext, deal, true)
            // The label and the date share the same pipeline test and hide together. Their text
            // and colour are still set while hidden.
            dealViewPrimaryInfoTvDateLabel.visibility =
                if (isDeliveryPipeline(dealPipeline)) View.GONE else View.VISIBLE
            dealViewPrimaryInfoTvDateLabel.text = DealHelper.formatDateLabel(deal)
            dealViewPrimaryInfoTvAssociatedDate.visibility =
                if (isDeliveryPipeline(dealPipeline)) View.GONE else View.VISIBLE
            dealViewPrimaryInfoTvAssociatedDate.text = DealHelper.formatDateAndYear(deal)
            dealViewPrimaryInfoTvAssociatedDate.setTextColor(DealHelper.formatDateColor(deal, pContext))
            dealViewPrimaryInfoTvStage.text = DealHelper.formatStatus(
                pContext, deal, dealStages, dealPipeline
            )
            dealViewPrimaryInfoTvStage.setTextColor(DealHelper.formatStatusColor(pContext, deal))

            // The reason shows only when the status is exactly "lost" and the lookup found a
            // reason. A "won" deal with a stale reasonLostId stays hidden. Both branches set
            // visibility so a recycled card never keeps an old reason visible.
            if (deal.status == "lost" && reasonLost != null) {
                dealViewPrimaryInfoReasonLostTitle.visibility = View.VISIBLE
                dealViewPrimaryInfoTvReasonLost.visibility = View.VISIBLE
                dealViewPrimaryInfoTvReasonLost.text = reasonLost.name
            } else {
                dealViewPrimaryInfoReasonLostTitle.visibility = View.GONE
                dealViewPrimaryInfoTvReasonLost.visibility = View.GONE
            }

            // The listener is reset on each bind, so the event carries the deal currently shown.
            dealViewPrimaryInfoTvContactInfo.setOnClickListener {
                EventBus.getDefault().post(DealContactOwnerClickEvent(deal))
            }
        }
    }

    companion object {

        @JvmStatic
        fun inflate(
            inflater: LayoutInflater,
            group: ViewGroup?
        ): ICustomViewItemHolder<*> {
            // attachToParent is false because the RecyclerView attaches the view.
            val binding = DealViewPrimaryInfoBinding.inflate(inflater, group, false)

            return PrimaryInfoBinder(binding)
        }
    }
}
