/*
 * Immutable outcome of a deal delete: the id reported back and whether deletion happened.
 * DeleteDealCommand sets the id to null when it had no id to delete.
 */
package com.dradenor.android.api.deals;

import com.dradenor.android.api.BaseResult;

public class DeleteDealResult extends BaseResult {
    private final String mDealId;
    private final boolean mIsDeleted;

    public DeleteDealResult(String dealId, boolean isDeleted) {
        mDealId = dealId;
        mIsDeleted = isDeleted;
    }

    public String getDealId() {
        return mDealId;
    }

    public boolean isDeleted() {
        return mIsDeleted;
    }
}
