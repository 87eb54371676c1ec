/*
 * Carries one Company as an event; toString returns CompanySerializer.toJsonObject of it, so
 * printing the event prints the company's JSON.
 */
package com.dradenor.android.companies.edit;

import com.dradenor.models.Company;
import com.dradenor.models.serializers.CompanySerializer;

public class LocalCompanyLoadEvent {

    private final Company mCompany;

    public LocalCompanyLoadEvent(Company company) {
        mCompany = company;
    }

    public Company getCompany() {
        return mCompany;
    }

    @Override
    public String toString() {
        return CompanySerializer.toJsonObject(mCompany);
    }
}
