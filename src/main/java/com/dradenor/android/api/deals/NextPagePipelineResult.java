/*
 * Immutable result of a next-page pipeline load: the DealList for that page plus the listing type,
 * which comes unchanged from the command that requested it.
 */
package com.dradenor.android.api.deals;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.DealList;

public class NextPagePipelineResult  extends BaseResult {
    private final DealList mDeals;
    private final int mListingType;

    public NextPagePipelineResult(int listingType, DealList deals) {
        mListingType = listingType;
        mDeals = deals;
    }

    public DealList getDeals() {
        return mDeals;
    }

    public int getListingType() {
        return mListingType;
    }
}
