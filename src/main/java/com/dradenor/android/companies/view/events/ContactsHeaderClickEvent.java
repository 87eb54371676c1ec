/*
 * Serializable event holding only the listing id of the contacts header that was clicked.
 */
package com.dradenor.android.companies.view.events;

import java.io.Serializable;

public class ContactsHeaderClickEvent implements Serializable {

    private final int mListingId;

    public ContactsHeaderClickEvent(int listingId) {
        mListingId = listingId;
    }

    public int getListingId() {
        return mListingId;
    }
}
