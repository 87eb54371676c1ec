/*
 * Callback handing a listener the item whose group was selected.
 */
package com.dradenor.android.deals.items.events;

import com.dradenor.android.deals.items.model.SelectDealItemContainerItem;

public interface GroupSelectionListener {

    void groupSelected(SelectDealItemContainerItem dealItemContainerItem);

}
