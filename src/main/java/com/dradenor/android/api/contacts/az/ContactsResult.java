/*
 * Immutable holder for a fetched contact list together with the listing type and mode it was
 * requested with; ContactsCommand sets the listing type to 9912 and passes its mode through
 * unchanged.
 */
package com.dradenor.android.api.contacts.az;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.ContactList;

public class ContactsResult extends BaseResult {

    private final int mListingType;
    private final ContactList mContacts;
    private final int mMode;

    public ContactsResult(int listingType, int mode, ContactList list) {
        mListingType = listingType;
        mMode = mode;
        mContacts = list;
    }

    public ContactList getList() {
        return mContacts;
    }

    public int getListingType() {
        return mListingType;
    }

    public int getMode() {
        return mMode;
    }
}
