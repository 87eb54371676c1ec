/*
 * Subclass of CompanyViewActivity that opens a contact in ContactViewActivityWrapper for a result,
 * passing the contact id, the company id and opened_from_company set to true.
 */
package com.dradenor.android.companies.view;

import android.content.Intent;

import com.dradenor.android.contacts.view.ContactViewActivityWrapper;

public final class CompanyViewActivityWrapper extends CompanyViewActivity {

    @Override
    protected void openContact(String contactId, String companyId) {
        Intent intent = new Intent(this, ContactViewActivityWrapper.class);
        intent.putExtra("contact_id", contactId);
        intent.putExtra("company_id", companyId);
        intent.putExtra("opened_from_company", true);
        startActivityForResult(intent, 8850);
    }

}
