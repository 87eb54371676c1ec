/*
 * Binds one selectable deal item row: name, description, and cost and price formatted with the
 * currency symbol from SharedPrefs. The cost block is shown only when the cost setting is on.
 * Toggling the checkbox posts a DealItemEventClicked on the default EventBus. Before the checkbox
 * is set, the old listener is detached so that binding itself never posts an event.
 */
package com.dradenor.android.deals.items.v2.mainitems

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.dradenor.R
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.deals.items.DealItemHelper
import com.dradenor.android.deals.items.v2.events.DealItemEventClicked
import com.dradenor.android.deals.items.v2.model.DealItemUI
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.databinding.ActivitySelectDealItemListV2ItemBinding

class SelectSingleItemBinder(itemView: View) :
    ICustomViewItemHolder<DealItemUI>(itemView) {
    private val binding: ActivitySelectDealItemListV2ItemBinding =
        ActivitySelectDealItemListV2ItemBinding.bind(itemView)

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)

        val item = item
        binding.title.text = item.name
        binding.subtitle.text = item.description

        binding.costValue.text = DealItemHelper.formatCost(
            item.cost,
            SharedPrefs.getCurrencySymbol(pContext)
        )
        binding.priceValue.text = DealItemHelper.formatPrice(
            item.price,
            SharedPrefs.getCurrencySymbol(pContext)
        )

        // A recycled row still has the previous item's listener. Setting isChecked with it
        // attached would post a false event for the old item.
        binding.selected.setOnCheckedChangeListener(null)
        binding.selected.isChecked = item.isChecked
        // this.item is read at toggle time, while position is the one captured at this bind.
        // isChecked is the state after the toggle.
        binding.selected.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            EventBus.getDefault().post(DealItemEventClicked(this.item, position, isChecked))
        }

        // GONE, not INVISIBLE, so the hidden cost block takes no space in the row.
        if (SharedPrefs.getCostEnabled(pContext)) binding.costLayout.visibility =
            View.VISIBLE else binding.costLayout.visibility = View.GONE
    }

    companion object {
        private val TAG: String? = SelectSingleItemBinder::class.java.simpleName

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ICustomViewItemHolder<*> {
            val itemView: View =
                inflater.inflate(R.layout.activity_select_deal_item_list_v2_item, parent, false)
            return SelectSingleItemBinder(itemView)
        }
    }
}
