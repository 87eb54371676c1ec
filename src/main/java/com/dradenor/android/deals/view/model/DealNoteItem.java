/*
 * Row model holding a deal for its note row in a deal screen's list; getItemViewType selects the
 * deal-note layout and getDeal returns the held deal for binding.
 */
package com.dradenor.android.deals.view.model;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.deals.view.IDealViewItem;
import com.dradenor.models.Deal;

public class DealNoteItem extends IDealViewItem {

    private final Deal mDeal;

    /**
     * Stored as given; null is not rejected.
     */
    public DealNoteItem(Deal deal) {
        mDeal = deal;
    }

    public Deal getDeal() {
        return mDeal;
    }

    @Override
    public String toString() {
        return "DealNoteItem{" +
            "mDeal=" + mDeal +
            '}';
    }

    @Override
    public int getItemViewType() {
        // Differs from the view types used by the sibling deal rows.
        return AdapterHelper.VIEW_TYPE_DEAL_NOTE;
    }
}
