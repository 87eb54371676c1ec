/*
 * Wraps one deal item already added to a deal as an adapter row of the inserted deal item type,
 * keeping its description, cost, price and quantity editable, and turns the edited values back
 * into a DealItem.
 */
package com.dradenor.android.deals.items.model

import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.deals.items.events.InsertedItemListener
import com.dradenor.models.DealItem

class InsertedDealItemContainerItem(val id: String = "",
                                    val predefinedId: String? = null,
                                    val title: String,
                                    var description: String,
                                    var cost: Double,
                                    var price: Double,
                                    var qty: Double = 1.0,
                                    val currencySymbol: String = "",
                                    val costEnabled: Boolean = true,
                                    val itemListener: InsertedItemListener? = null,
                                    val dealItem: DealItem
) : ICustomViewItem() {

    override fun getItemViewType() = AdapterHelper.VIEW_TYPE_INSERTED_DEAL_ITEM

    fun toDealItem(): DealItem {
        // The total is qty times price, so qty 2.0 at price 5.0 gives 10.0; the ids, group,
        // predefined id and timestamps come from the wrapped dealItem, not from the id or
        // predefinedId fields.
        return DealItem(dealItem.id, title, description, cost, price, qty * price, qty,
                dealItem.dealId, dealItem.itemGroupId,
                dealItem.predefinedItemId, dealItem.createdAt, dealItem.modifiedAt)
    }

    override fun toString() = "{id: $id | title: $title | qty: $qty}"

}
