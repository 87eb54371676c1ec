/*
 * Outcome of saving one company: whether every write succeeded, plus the company that was saved,
 * which is null when the command was given none.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;
import com.dradenor.models.Company;

public class SaveSingleCompanyResult extends BaseResult {
    private final Company mCompany;
    private final boolean mSaved;

    public SaveSingleCompanyResult(boolean saved, Company company) {
        mCompany = company;
        mSaved = saved;
    }

    public Company getCompany() {
        return mCompany;
    }

    public boolean isSaved() {
        return mSaved;
    }
}
