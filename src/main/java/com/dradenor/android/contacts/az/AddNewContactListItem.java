/*
 * Wraps one Contact in a final field, exposed through getContact.
 */
package com.dradenor.android.contacts.az;

import com.dradenor.models.Contact;

public class AddNewContactListItem {
    private final Contact mContact;

    public AddNewContactListItem(Contact contact) {
        mContact = contact;
    }

    public Contact getContact() {
        return mContact;
    }

}
