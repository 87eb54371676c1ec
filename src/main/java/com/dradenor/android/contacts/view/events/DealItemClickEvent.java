/*
 * Pairs a deal item with a listing id.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.DealItem;

public class DealItemClickEvent {
    private final int mListingId;
    private final DealItem mDealItem;

    /**
     * The second argument is named listingType, but it is stored as the value getListingId
     * returns.
     */
    public DealItemClickEvent(DealItem dealItem, int listingType) {
        mDealItem = dealItem;
        mListingId = listingType;
    }

    public DealItem getDealItem() {
        return mDealItem;
    }

    public int getListingId() {
        return mListingId;
    }
}
