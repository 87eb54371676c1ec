/*
 * Carries a Company to save as a Serializable BaseResult; the constructor stores the given
 * reference without copying it.
 */
package com.dradenor.android.companies.edit;

import com.dradenor.android.utilities.BaseResult;
import com.dradenor.models.Company;

import java.io.Serializable;

public class RequestCompanySaveEvent extends BaseResult implements Serializable {

    private final Company mCompany;

    public RequestCompanySaveEvent(Company company) {
        mCompany = company;
    }

    public Company getCompany() {
        return mCompany;
    }
}
