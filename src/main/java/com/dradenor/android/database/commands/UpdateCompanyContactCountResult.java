/*
 * Reports whether UpdateCompanyContactCountCommand changed exactly one company row; false also
 * when it had no company.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class UpdateCompanyContactCountResult extends BaseResult {

    private final boolean mSaved;

    public UpdateCompanyContactCountResult(boolean saved) {
        mSaved = saved;
    }

    public boolean isSaved() {
        return mSaved;
    }
}
