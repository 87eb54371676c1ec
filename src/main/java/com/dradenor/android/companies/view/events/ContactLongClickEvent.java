/*
 * Immutable event for a long press on a contact row, carrying the listing id, the contact id, the
 * adapter position and whether the row is a linked contact.
 */
package com.dradenor.android.companies.view.events;

public class ContactLongClickEvent {

    private final int mListingId;
    private final String mContactId;
    private final int mPosition;
    private final boolean mIsLinked;

    public ContactLongClickEvent(int listingId, String contactId, int position, boolean isLinked) {
        mListingId = listingId;
        mContactId = contactId;
        mPosition = position;
        mIsLinked = isLinked;
    }

    public String getContactId() {
        return mContactId;
    }

    public int getListingId() {
        return mListingId;
    }

    public int getPosition() {
        return mPosition;
    }

    public boolean isLinked() {
        return mIsLinked;
    }
}
