/*
 * Immutable result of a pipeline load: the DealList that was returned and the mode (listing type)
 * given to the PipelineCommand that produced it.
 */
package com.dradenor.android.api.deals;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.DealList;

public class PipelineResult extends BaseResult {

    private final DealList mDeals;
    private final int mMode;


    public PipelineResult(int mode, DealList dealList) {
        mMode = mode;
        mDeals = dealList;
    }

    public DealList getDeals() {
        return mDeals;
    }

    public int getMode() {
        return mMode;
    }
}
