/*
 * Loads the phones to offer when editing a call for one contact, off the main thread. It first
 * queries the phone table by contact id, then reads the contact row, attaches its company and
 * appends the company phone as an extra entry. setContactId must be called before loading; with no
 * id the result is an empty list. Each start of loading forces a fresh load.
 */
package com.dradenor.android.contacts.call.edit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.dradenor.android.Application;
import com.dradenor.android.R;
import com.dradenor.android.database.companies.CompanyTable;
import com.dradenor.android.database.contacts.ContactTable;
import com.dradenor.android.database.contacts.PhoneTable;
import com.dradenor.models.Company;
import com.dradenor.models.Contact;
import com.dradenor.models.Phone;

import java.util.ArrayList;
import java.util.List;

public class PhonesLoader extends AsyncTaskLoader<List<Phone>> {
    private static final String TAG = PhonesLoader.class.getSimpleName();

    private static final String SELECTION_CONTACT_ID = "contact_id=?";
    private static final String SELECTION_CONTACT = "id=?";
    /**
     * Resolved once from the application context when the class loads, and used as the type label
     * of the added company phone.
     */
    private static final String PHONE_TYPE_COMPANY = Application.getContext().getString(R.string.phone_type_company);

    private String mContactId;

    public PhonesLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        super.onStartLoading();
        // AsyncTaskLoader does not start work by itself on start, so without this call
        // loadInBackground would never run.
        forceLoad();
    }

    public void setContactId(String contactId) {
        mContactId = contactId;
    }

    @Override
    public List<Phone> loadInBackground() {
        ContentResolver cr = getContext().getContentResolver();
        List<Phone> loadedPhones = new ArrayList<>();

        if (TextUtils.isEmpty(mContactId)) {
            return loadedPhones;
        }

        Cursor contactPhonesCursor = cr.query(PhoneTable.CONTENT_URI,
                null,
                SELECTION_CONTACT_ID,
                new String[]{mContactId},
                null
        );

        if (contactPhonesCursor != null) {
            loadedPhones = PhoneTable.listFromCursor(contactPhonesCursor);
            contactPhonesCursor.close();
        }

        Cursor contactCursor = !TextUtils.isEmpty(mContactId) ? cr.query(ContactTable.CONTENT_URI,
                null,
                SELECTION_CONTACT,
                new String[]{mContactId},
                null
        ) : null;

        if (contactCursor != null) {
            contactCursor.moveToFirst();
            Contact contact = ContactTable.singleFromCursor(contactCursor);
            contactCursor.close();

            loadCompanyOntoContact(contact, cr);

            if (contact.getCompany() != null && !TextUtils.isEmpty(contact.getCompany().getPhone())) {

                // Guards against listFromCursor having produced null, so the company phone can
                // still be added.
                if (loadedPhones == null) {
                    loadedPhones = new ArrayList<>();
                }

                // The company phone is added after all of the contact's own phones.
                loadedPhones.add(new Phone(PHONE_TYPE_COMPANY, contact.getCompany().getPhone()));
            }
        }

        return loadedPhones;
    }

    /**
     * Sets the company on the given contact in place; does nothing when the contact has no company
     * id or the query returns no cursor.
     */
    private void loadCompanyOntoContact(Contact contact, ContentResolver cr) {
        if (!TextUtils.isEmpty(contact.getCompanyId())) {
            Cursor companyCursor = cr.query(CompanyTable.CONTENT_URI,
                    null,
                    "id=?",
                    new String[]{contact.getCompanyId()},
                    null);
            if (companyCursor != null) {
                companyCursor.moveToFirst();
                Company company = CompanyTable.singleFromCursor(companyCursor);
                companyCursor.close();

                contact.setCompany(company);
            }
        }
    }
}
