/*
 * Wraps one Contact, fixed at construction and returned unchanged by getContact.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Contact;

public class SaveGoogleContactEvent {
    private final Contact mContact;

    public SaveGoogleContactEvent(final Contact contact) {
        mContact = contact;
    }

    public Contact getContact() {
        return mContact;
    }
}
