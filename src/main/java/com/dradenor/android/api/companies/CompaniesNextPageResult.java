/*
 * Immutable holder for a CompanyList, which getList returns as given.
 */
package com.dradenor.android.api.companies;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.CompanyList;

public class CompaniesNextPageResult extends BaseResult {

    private final CompanyList mCompanies;

    public CompaniesNextPageResult(CompanyList items) {
        mCompanies = items;
    }

    public CompanyList getList() {
        return mCompanies;
    }

}
