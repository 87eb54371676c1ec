/*
 * Callback telling a listener that a deal item was selected or deselected.
 */
package com.dradenor.android.deals.items.events;

import com.dradenor.android.deals.items.model.SelectDealItemContainerItem;

public interface DealItemSelectionListener {

    void itemSelected(SelectDealItemContainerItem dealItemContainerItem, boolean selected);

}
