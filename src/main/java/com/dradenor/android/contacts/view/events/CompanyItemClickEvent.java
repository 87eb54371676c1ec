/*
 * Wraps a single company id string, set once and returned as given.
 */
package com.dradenor.android.contacts.view.events;

public class CompanyItemClickEvent {
    private final String mCompanyId;

    public CompanyItemClickEvent(String companyId) {
        mCompanyId = companyId;
    }

    public String getCompanyId() {
        return mCompanyId;
    }
}
