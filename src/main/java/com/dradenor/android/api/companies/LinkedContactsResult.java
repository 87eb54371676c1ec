/*
 * Pairs a linked-contact list with a listing id. The shorter constructors fill in -1 for the id
 * and an empty list when none is given, so getList returns null only if null is passed explicitly.
 */
package com.dradenor.android.api.companies;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.LinkedContactList;

public class LinkedContactsResult extends BaseResult {

    private final int mListingId;
    private final LinkedContactList mLinkedContactList;

    public LinkedContactsResult(int listingId, LinkedContactList list) {
        mListingId = listingId;
        mLinkedContactList = list;
    }

    public LinkedContactsResult(LinkedContactList list) {
        this(-1, list);
    }

    public LinkedContactsResult(int listingId) {
        this(listingId, new LinkedContactList());
    }

    public LinkedContactsResult() {
        this(-1, new LinkedContactList());
    }

    public LinkedContactList getList() {
        return mLinkedContactList;
    }

    public int getListingId() {
        return mListingId;
    }
}
