/*
 * Result holder that carries the deal list produced by AllDealItemCommand back to the caller
 * through getDealList.
 */
package com.dradenor.android.api.deals.v2;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.deal.DealListV2;

public class DealResult extends BaseResult {

    private DealListV2 dealList;

    public DealResult(DealListV2 dealList) {
        this.dealList = dealList;
    }

    public DealListV2 getDealList() {
        return dealList;
    }
}
