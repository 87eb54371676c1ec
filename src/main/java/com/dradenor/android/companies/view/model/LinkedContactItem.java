/*
 * ContactItem subtype adding no state; only its class marks a contact as linked.
 */
package com.dradenor.android.companies.view.model;

import com.dradenor.android.contacts.ContactListItem;

public class LinkedContactItem extends ContactItem {

    public LinkedContactItem(int listingId, ContactListItem contactListItem) {
        super(listingId, contactListItem);
    }
}
