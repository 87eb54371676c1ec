/*
 * Pairs a PhoneItem with a listing id, both final and set once. MessageClickEvent carries the same
 * pair.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.android.customui.view.model.PhoneItem;

public class PhoneClickEvent {
    private final PhoneItem mPhoneItem;
    private final int mListingId;

    public PhoneClickEvent(PhoneItem phoneItem, int listingId) {
        mPhoneItem = phoneItem;
        mListingId = listingId;
    }

    public int getListingId() {
        return mListingId;
    }

    public PhoneItem getPhoneItem() {
        return mPhoneItem;
    }
}
