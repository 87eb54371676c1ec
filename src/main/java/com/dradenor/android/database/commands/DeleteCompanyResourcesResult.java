/*
 * Immutable holder for the single flag a DeleteCompanyResourcesCommand reports: true only when its
 * address, custom field value and company deal deletes all succeeded.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class DeleteCompanyResourcesResult extends BaseResult {
    // $members

    private final boolean mDeleted;

    // $constructor

    public DeleteCompanyResourcesResult(boolean mDeleted) {
        this.mDeleted = mDeleted;
    }

    // $accessors

    public boolean isDeleted() {
        return mDeleted;
    }

}
