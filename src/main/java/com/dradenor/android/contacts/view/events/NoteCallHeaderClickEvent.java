/*
 * Holds only a listing id and implements Serializable, like DealHeaderClickEvent.
 */
package com.dradenor.android.contacts.view.events;

import java.io.Serializable;

public class NoteCallHeaderClickEvent implements Serializable {
    private final int mListingId;

    public NoteCallHeaderClickEvent(int listingId) {
        mListingId = listingId;
    }

    public int getListingId() {
        return mListingId;
    }
}
