/*
 * Declares lookup, save and delete of deal items, with boolean results.
 */
package com.dradenor.android.deals.items.edit;

import com.dradenor.models.DealItem;

public interface EditDealItemDataSource {

    DealItem dealItemFromId(String dealId);

    boolean save(DealItem dealItem);

    boolean delete(DealItem dealItem);

}
