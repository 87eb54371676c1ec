/*
 * Immutable holder for the combined flag of a DeleteDealAndResourcesCommand: true only if the deal
 * row, both link deletes and the nested resources command all succeeded.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class DeleteDealAndResourcesResult extends BaseResult {
    // $members

    private final boolean mDealDeleted;

    // $constructor

    public DeleteDealAndResourcesResult(boolean mDealDeleted) {
        this.mDealDeleted = mDealDeleted;
    }

    // $accessors

    public boolean isDeleted() {
        return mDealDeleted;
    }

}
