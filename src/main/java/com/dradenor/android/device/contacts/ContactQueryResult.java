/*
 * Result carrying a built contact plus the listing id and request code from the command, so the
 * receiver can tell which screen and request it answers; the one-argument constructor sets both to
 * -1.
 */
package com.dradenor.android.device.contacts;

import com.dradenor.android.database.BaseResult;
import com.dradenor.models.Contact;

public class ContactQueryResult extends BaseResult {

    private final Contact mContact;
    private final int mListingId;
    private final int mRequestCode;

    public ContactQueryResult(final Contact contact) {
        this(-1, contact, -1);
    }

    public ContactQueryResult(final int listingId, final Contact contact, final int requestCode) {
        mListingId = listingId;
        mContact = contact;
        mRequestCode = requestCode;
    }

    public Contact getContact() {
        return mContact;
    }

    public int getListingId() {
        return mListingId;
    }

    public int getRequestCode() {
        return mRequestCode;
    }
}
