/*
 * Immutable holder for one deals load: the DealList that was loaded plus the listing id and mode
 * it was loaded for, each fixed at construction and exposed through a getter.
 */
package com.dradenor.android.deals.pipeline.event;

import com.dradenor.android.database.BaseResult;
import com.dradenor.models.DealList;

public class DealsLoadResult extends BaseResult {

    private final DealList mDealItems;
    private final int mListingId;
    private final int mMode;

    public DealsLoadResult(DealList dealItems, int listingId, int mode) {
        mDealItems = dealItems;
        mListingId = listingId;
        mMode = mode;
    }

    public DealList getDealItems() {
        return mDealItems;
    }

    public int getListingId() {
        return mListingId;
    }

    public int getMode() {
        return mMode;
    }

}
