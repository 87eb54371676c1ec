/*
 * Fills a row with a deal's margin, cost and commission. The text comes from DealHelper formatters
 * and each row's visibility comes from DealViewHelper. Margin and cost visibility also depend on
 * the item's settings. Holders are created only through inflate.
 */
package com.dradenor.android.deals.view.bind

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.deals.DealHelper
import com.dradenor.android.deals.view.DealViewHelper
import com.dradenor.android.deals.view.model.CostInfo
import com.dradenor.databinding.DealViewCostInfoBinding

class CostInfoBinder(
    private val binding: DealViewCostInfoBinding
) : ICustomViewItemHolder<CostInfo>(binding.root) {

    override fun bind(pPosition: Int, pContext: Context) {
        super.bind(pPosition, pContext)
        // With no item set, bind returns early and leaves whatever the views showed before.
        val item = item ?: return

        val deal = item.deal
        val settings = item.settings

        with(binding) {
            dealViewCostInfoTvMargin.text = DealHelper.formatMargin(pContext, deal)
            dealViewCostInfoTvCost.text = DealHelper.formatCost(pContext, deal, true)
            dealViewCostInfoTvCommission.text = DealHelper.formatCommission(pContext, deal)

            // Text is set for all three rows even when a row ends up hidden.
            dealViewCostInfoLlMargin.visibility = DealViewHelper.getMarginVisibility(deal, settings)
            dealViewCostInfoLlCost.visibility = DealViewHelper.getCostVisibility(deal, settings)
            // Commission visibility depends on the deal alone; settings play no part.
            dealViewCostInfoLlCommission.visibility = DealViewHelper.getCommissionVisibility(deal)
        }
    }

    companion object {
        private val TAG = CostInfoBinder::class.java.simpleName

        @JvmStatic
        fun inflate(
            pLayoutInflater: LayoutInflater,
            group: ViewGroup?
        ): ICustomViewItemHolder<*> {
            // attachToParent is false because the RecyclerView adds the view itself.
            val binding = DealViewCostInfoBinding.inflate(pLayoutInflater, group, false)

            return CostInfoBinder(binding)
        }
    }
}
