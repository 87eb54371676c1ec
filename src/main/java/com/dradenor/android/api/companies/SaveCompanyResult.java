/*
 * Wraps one Company in a result object, so it can be handed on unchanged to whoever receives the
 * result.
 */
package com.dradenor.android.api.companies;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Company;

public class SaveCompanyResult extends BaseResult {
    private final Company mCompany;

    public SaveCompanyResult(Company company) {
        mCompany = company;
    }
    /**
     * @return the company
     */
    public Company getCompany() {
        return mCompany;
    }
}
