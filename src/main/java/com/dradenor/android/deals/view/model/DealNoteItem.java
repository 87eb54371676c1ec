package com.dradenor.android.deals.view.model;

import com.dradenor.android.deals.view.IDealViewItem;
import com.dradenor.models.Deal;

/**
 * Row wrapping a single Deal; holds nothing else.
 */
public class DealNoteItem extends IDealViewItem {

    private final Deal mDeal;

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
        // Differs from the 1, 21 and 27 used by the sibling deal rows.
        return 22;
    }
}
