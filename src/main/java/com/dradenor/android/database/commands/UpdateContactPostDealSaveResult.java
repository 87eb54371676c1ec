/*
 * Reports whether UpdateContactPostDealSaveCommand updated the contact's pending_deal flag; false
 * when the deal was rejected.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class UpdateContactPostDealSaveResult extends BaseResult {

    private final boolean mUpdated;

    public UpdateContactPostDealSaveResult(boolean updated) {
        mUpdated = updated;
    }

    public boolean isUpdated() {
        return mUpdated;
    }
}
