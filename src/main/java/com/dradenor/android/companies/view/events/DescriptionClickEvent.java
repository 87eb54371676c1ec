/*
 * Event wrapping the Company whose description was clicked, holding the reference as given.
 */
package com.dradenor.android.companies.view.events;

import com.dradenor.models.Company;

public class DescriptionClickEvent {

    private final Company mCompany;

    public DescriptionClickEvent(Company company) {
        mCompany = company;
    }

    public Company getCompany() {
        return mCompany;
    }
}
