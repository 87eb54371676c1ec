/*
 * Holds only a listing id and implements Serializable, so Java serialization can write it.
 */
package com.dradenor.android.contacts.view.events;

import java.io.Serializable;

public class DealHeaderClickEvent implements Serializable {
    private final int mListingId;

    public DealHeaderClickEvent(int listingId) {
        mListingId = listingId;
    }

    public int getListingId() {
        return mListingId;
    }
}
