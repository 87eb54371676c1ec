/*
 * Carries a company list together with the integer mode of the command that produced it; both are
 * set once and returned as given.
 */
package com.dradenor.android.api.companies;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.CompanyList;

public class CompaniesResult extends BaseResult {

    private final CompanyList mCompanies;
    private final int mMode;

    public CompaniesResult(int mode, CompanyList items) {
        mMode = mode;
        mCompanies = items;
    }

    public CompanyList getCompanies() {
        return mCompanies;
    }

    public int getMode() {
        return mMode;
    }
}
