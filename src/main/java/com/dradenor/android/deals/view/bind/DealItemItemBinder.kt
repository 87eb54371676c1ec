/*
 * Binds one deal item row with a title, a currency-prefixed price and a fade overlay for long
 * prices. Tapping the row posts a DealItemClickEvent on the default EventBus, tagged with
 * DealViewActivity.LISTING_ID. Holders are created through inflate.
 */
package com.dradenor.android.deals.view.bind

import de.greenrobot.event.EventBus
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.android.contacts.view.events.DealItemClickEvent
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.deals.view.DealViewActivity
import com.dradenor.android.deals.view.model.DealItemItem
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.android.utilities.Utils
import com.dradenor.databinding.DealViewDealItemBinding

class DealItemItemBinder(
    private val binding: DealViewDealItemBinding
) : ICustomViewItemHolder<DealItemItem>(binding.root) {

    override fun bind(pPosition: Int, pContext: Context) {
        super.bind(pPosition, pContext)
        val item = item ?: return
        // If the item or its deal is missing, the row keeps its previous contents and its previous
        // click listener.
        val deal = item.deal ?: return

        with(binding) {
            // With name "Chair" and description "Oak" the title is "Chair - Oak". With an empty or
            // null description it is just "Chair".
            dealItemTitle.text = if (TextUtils.isEmpty(deal.description)) {
                deal.name
            } else {
                String.format("%s - %s", deal.name, deal.description)
            }
            dealItemPrice.text = String.format(
                "%s%s",
                SharedPrefs.getCurrencySymbol(root.context),
                Utils.formatViewAmount(deal.amount)
            )
            // The fade shows only when the combined text exceeds 9 characters. For example, a
            // 1-character symbol plus a 9-character amount gives 10 characters, so the fade is
            // VISIBLE; 9 characters or fewer gives GONE.
            dealItemPriceFade.visibility =
                if (dealItemPrice.text.length > 9) View.VISIBLE else View.GONE
            // The listener is replaced on every bind, so a recycled row posts the deal it
            // currently shows.
            root.setOnClickListener { EventBus.getDefault().post(DealItemClickEvent(deal, DealViewActivity.LISTING_ID)) }
        }
    }

    companion object {
        private val TAG = DealItemItemBinder::class.java.simpleName

        @JvmStatic
        fun inflate(
            pLayoutInflater: LayoutInflater,
            group: ViewGroup?
        ): ICustomViewItemHolder<*> {
            val binding = DealViewDealItemBinding.inflate(pLayoutInflater, group, false)
            return DealItemItemBinder(binding)
        }
    }
}
