/*
 * Pairs a PhoneItem with a listing id, both final. PhoneClickEvent has the same two fields, so
 * only the class tells them apart.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.android.customui.view.model.PhoneItem;

public class MessageClickEvent {
    private final PhoneItem mPhoneItem;
    private final int mListingId;

    public MessageClickEvent(PhoneItem phoneItem, int listingId) {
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
