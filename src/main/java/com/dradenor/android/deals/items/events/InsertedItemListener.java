/*
 * Callbacks for an inserted deal item: one when its quantity changes, one when its edit action is
 * chosen.
 */
package com.dradenor.android.deals.items.events;

import com.dradenor.android.deals.items.model.InsertedDealItemContainerItem;

public interface InsertedItemListener {

    void insertedItemQtyChanged(InsertedDealItemContainerItem insertedDealItemContainerItem);

    void insertedItemEditSelected(InsertedDealItemContainerItem insertedDealItemContainerItem);

}
