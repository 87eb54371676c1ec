/*
 * Pairs a contact with a lead source in one object. Both references are set once in the
 * constructor and only read afterwards.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Contact;
import com.dradenor.models.LeadSource;

public class BackgroundClickEvent {
    private final Contact mContact;
    private final LeadSource mLeadSource;

    public BackgroundClickEvent(Contact contact, LeadSource leadSource) {
        mContact = contact;
        mLeadSource = leadSource;
    }

    public Contact getContact() {
        return mContact;
    }

    public LeadSource getLeadSource() {
        return mLeadSource;
    }
}
