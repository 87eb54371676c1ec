/*
 * Immutable event wrapping one Contact, set at construction and returned by getContact as the same
 * reference.
 */
package com.dradenor.android.contacts.edit;

import com.dradenor.android.utilities.BaseResult;
import com.dradenor.models.Contact;

public class ImportedContactEvent extends BaseResult {

    private final Contact mContact;

    public ImportedContactEvent(Contact mContact) {
        this.mContact = mContact;
    }

    public Contact getContact() {
        return mContact;
    }
}
