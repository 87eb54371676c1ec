/*
 * Database-side result naming a chosen Company, with a flag telling subscribers whether to refresh
 * the UI; the one-argument constructor leaves that flag false.
 */
package com.dradenor.android.companies.search;

import com.dradenor.android.database.BaseResult;
import com.dradenor.models.Company;

public class CompanySelectedEvent extends BaseResult {
    private final Company mCompany;
    private final boolean mUpdateUi;

    public CompanySelectedEvent(Company company) {
        this(company, false);
    }

    public CompanySelectedEvent(Company company, boolean updateUi) {
        mCompany = company;
        mUpdateUi = updateUi;
    }

    public Company getCompany() {
        return mCompany;
    }

    public boolean shouldUpdateUi() {
        return mUpdateUi;
    }
}
