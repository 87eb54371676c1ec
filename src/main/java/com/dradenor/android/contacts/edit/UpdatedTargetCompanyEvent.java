/*
 * Immutable event holding one Company, stored at construction and handed back by getCompany as the
 * same reference.
 */
package com.dradenor.android.contacts.edit;

import com.dradenor.android.utilities.BaseResult;
import com.dradenor.models.Company;

public class UpdatedTargetCompanyEvent extends BaseResult {

    private final Company mCompany;

    public UpdatedTargetCompanyEvent(Company company) {
        mCompany = company;
    }

    public Company getCompany() {
        return mCompany;
    }
}
