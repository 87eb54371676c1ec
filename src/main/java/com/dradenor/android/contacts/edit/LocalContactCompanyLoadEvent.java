/*
 * Builds a minimal Company from a contact's company id and name and exposes it; toString renders
 * that company as JSON through CompanySerializer.
 */
package com.dradenor.android.contacts.edit;

import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.serializers.CompanySerializer;

public class LocalContactCompanyLoadEvent {

    private final Company mCompany;

    public LocalContactCompanyLoadEvent(Contact contact) {
        // Only id and name are set and other Company fields keep their defaults; a null contact
        // throws NullPointerException here.
        mCompany = new Company()
                .setId(contact.getCompanyId()).setName(contact.getCompanyName());

    }

    public Company getCompany() {
        return mCompany;
    }

    @Override
    public String toString() {
        return CompanySerializer.toJsonObject(mCompany);
    }
}
