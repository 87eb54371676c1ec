/*
 * Binds one deal item group row: it shows the group name and a pluralized count of its items, plus
 * a checkbox that mirrors the group's checked state. A tap anywhere on the row posts a
 * GroupItemEventClicked on the default EventBus. That event carries the item, its position and the
 * checkbox state as shown. The companion inflate builds the row view that the adapter then binds.
 */
package com.dradenor.android.deals.items.v2.mainitems

import de.greenrobot.event.EventBus
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dradenor.R
import com.dradenor.android.customui.view.ICustomViewItemHolder
import com.dradenor.android.deals.items.v2.events.GroupItemEventClicked
import com.dradenor.android.deals.items.v2.model.DealItemGroupUI
import com.dradenor.databinding.ActivitySelectDealItemGroupListV2ItemBinding

class SelectGroupItemBinder(itemView: View) :
    ICustomViewItemHolder<DealItemGroupUI>(itemView) {
    private val binding: ActivitySelectDealItemGroupListV2ItemBinding =
        ActivitySelectDealItemGroupListV2ItemBinding.bind(itemView)

    override fun bind(position: Int, pContext: Context) {
        super.bind(position, pContext)

        val item = item

        binding.title.text = item.name

        // subCount is passed twice: once to pick the plural form and once as the number formatted
        // into that form.
        val countTitle = pContext.resources.getQuantityString(
            R.plurals.deal_items,
            item.subCount,
            item.subCount
        )
        // Dots are stripped from the localized count text
        binding.countTitle.text = String.format("  (%s)", countTitle).replace(".", "")

        // Disabling the checkbox stops taps from toggling it, so its state comes only from
        // item.isChecked.
        binding.selected.isEnabled = false
        binding.selected.isChecked = item.isChecked

        // The listener is replaced on each bind, so a recycled row reports the item and position
        // from its latest bind. It sends the state as shown and leaves the toggle to the receiver.
        itemView.setOnClickListener {
            EventBus.getDefault().post(
                GroupItemEventClicked(item, position, binding.selected.isChecked)
            )
        }
    }

    companion object {
        private val TAG: String = SelectGroupItemBinder::class.java.simpleName
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ICustomViewItemHolder<*> {
            val itemView: View =
                inflater.inflate(R.layout.activity_select_deal_item_group_list_v2_item, parent, false)
            return SelectGroupItemBinder(itemView)
        }
    }
}
