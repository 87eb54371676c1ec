/*
 * Wraps one Contact reference, set in the constructor and only read afterwards.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Contact;

public class StarContactEvent {

    private final Contact mContact;

    public StarContactEvent(Contact contact) {
        mContact = contact;
    }

    public Contact getContact() {
        return mContact;
    }
}
