/*
 * Immutable successful outcome of StreamCommand or TeamStreamCommand: the fetched contact list and
 * the mode it was requested with (TeamStreamCommand always uses 2).
 */
package com.dradenor.android.api.contacts.stream;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.ContactList;

public class StreamResult extends BaseResult {

    private final ContactList mContacts;
    private final int mMode;

    public StreamResult(int mode, ContactList contacts) {
        mMode = mode;
        mContacts = contacts;
    }

    public ContactList getList() {
        return mContacts;
    }

    public int getMode() {
        return mMode;
    }

}
