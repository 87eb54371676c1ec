/*
 * Row model wrapping one deal item so a deal screen's adapter can show it; getItemViewType selects
 * the deal-item layout and getDeal hands back the wrapped item.
 */
package com.dradenor.android.deals.view.model;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.deals.view.IDealViewItem;
import com.dradenor.models.DealItem;

public class DealItemItem extends IDealViewItem {

    private final DealItem mDealItem;

    public DealItemItem(DealItem dealItem) {
        mDealItem = dealItem;
    }

    /**
     * Returns the wrapped DealItem, not a Deal.
     */
    public DealItem getDeal() {
        return mDealItem;
    }

    @Override
    public String toString() {
        return "DealItemItem{" +
            "mDealItem=" + mDealItem +
            '}';
    }

    @Override
    public int getItemViewType() {
        // Differs from the view types used by the sibling deal rows.
        return AdapterHelper.VIEW_TYPE_DEAL_ITEM;
    }
}
