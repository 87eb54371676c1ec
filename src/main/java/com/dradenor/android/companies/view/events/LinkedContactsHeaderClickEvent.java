/*
 * Serializable event carrying only a listing id; being its own type, it is told apart from
 * ContactsHeaderClickEvent by class.
 */
package com.dradenor.android.companies.view.events;

import java.io.Serializable;

public class LinkedContactsHeaderClickEvent implements Serializable {

    private final int mListingId;

    public LinkedContactsHeaderClickEvent(int listingId) {
        mListingId = listingId;
    }

    public int getListingId() {
        return mListingId;
    }
}
