/*
 * Result object pairing a contact list with the listing type and paging mode it was loaded for;
 * all three are final and set in the constructor.
 */
package com.dradenor.android.contacts.az;

import com.dradenor.android.contacts.ContactListItemList;
import com.dradenor.android.database.BaseResult;

public class ContactsLoadResult extends BaseResult {

    private final int mListingType;
    private final ContactListItemList mContactItems;
    /**
     * PagingStateManager mode that produced the list, such as MODE_ALL or MODE_SEARCH.
     */
    private final int mMode;

    public ContactsLoadResult(ContactListItemList contactItems, int listingType, int mode) {
        mContactItems = contactItems;
        mListingType = listingType;
        mMode = mode;
    }

    public ContactListItemList getList() {
        return mContactItems;
    }

    public int getListingType() {
        return mListingType;
    }

    public int getMode() {
        return mMode;
    }
}
