/*
 * Describes one row of the selection list, either a group row when predefinedItemGroup is set or
 * an item row over its predefined items. Its selected, open and half-selected flags are mutable,
 * so listeners and the adapter can change them on the same instance.
 */
package com.dradenor.android.deals.items.model

import com.dradenor.android.customui.view.AdapterHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.deals.items.events.DealItemSelectionListener
import com.dradenor.android.deals.items.events.GroupSelectionListener
import com.dradenor.models.PredefinedItem
import com.dradenor.models.PredefinedItemGroup

class SelectDealItemContainerItem(val predefinedItems: List<PredefinedItem>,
                                  val predefinedItemGroup: PredefinedItemGroup? = null,
                                  val listener: DealItemSelectionListener? = null,
                                  val groupListener: GroupSelectionListener? = null,
                                  var selected: Boolean = false,
                                  var open: Boolean = false,
                                  var isHalfSelected: Boolean = false,
                                  val currencySymbol: String = "",
                                  val costEnabled: Boolean = true
) : ICustomViewItem() {

    val isGroup get() = predefinedItemGroup != null

    /**
     * True only for a non-group row whose first predefined item has a non-empty itemGroupId; the
     * empty check runs first, so first() is never called on an empty list.
     */
    val isSubItem get() = (!predefinedItems.isEmpty()) && predefinedItemGroup == null && !predefinedItems.first().itemGroupId.isNullOrEmpty()

    /**
     * Group rows use the deal item group view type and item rows the deal item one.
     */
    override fun getItemViewType() = if (isGroup) AdapterHelper.VIEW_TYPE_DEAL_ITEM_GROUP else AdapterHelper.VIEW_TYPE_DEAL_ITEM

    /**
     * Shows the items, the group and the selection flag only, leaving out the open and
     * half-selected states.
     */
    override fun toString(): String {
        return "{predefinedItems:\"${this.predefinedItems}\" | predefinedItemGroup:${this.predefinedItemGroup} | selected:${this.selected}}"
    }
}
