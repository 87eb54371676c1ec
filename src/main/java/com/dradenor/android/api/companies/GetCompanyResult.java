/*
 * Immutable wrapper returning the Company it was built with.
 */
package com.dradenor.android.api.companies;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Company;

public class GetCompanyResult extends BaseResult {

    private final Company mCompany;

    public GetCompanyResult(Company company) {
        mCompany = company;
    }

    public Company getCompany() {
        return mCompany;
    }
}
