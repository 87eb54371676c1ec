/*
 * Immutable event carrying a tapped contact row's listing id and its ContactItem; getContactId
 * reads the id through that item and yields null when no item was supplied.
 */
package com.dradenor.android.companies.view.events;

import com.dradenor.android.companies.view.model.ContactItem;

public class ContactClickEvent {

    private final int mListingId;
    private final ContactItem mContactItem;

    public ContactClickEvent(int listingId, ContactItem contactItem) {
        mListingId = listingId;
        mContactItem = contactItem;
    }

    public String getContactId() {
        return mContactItem != null ? mContactItem.getContactId() : null;
    }

    public ContactItem getContactItem() {
        return mContactItem;
    }

    public int getListingId() {
        return mListingId;
    }
}
