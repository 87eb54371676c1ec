/*
 * Carries the listing id, the resulting link and the contact it concerns.
 */
package com.dradenor.android.api.companies;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Contact;
import com.dradenor.models.LinkedContact;

public class LinkContactResult extends BaseResult {

    private final int mListingId;
    private final LinkedContact mLinkedContact;
    private final Contact mContact;

    public LinkContactResult(int listingId, LinkedContact linkedContact, Contact contact) {
        mListingId = listingId;
        mLinkedContact = linkedContact;
        mContact = contact;
    }

    /**
     * Stands for "nothing linked": listing id -1 and new blank objects, so callers get non-null
     * values instead of null.
     */
    public LinkContactResult() {
        this(-1, new LinkedContact(), new Contact());
    }

    public Contact getContact() {
        return mContact;
    }

    public LinkedContact getLinkedContact() {
        return mLinkedContact;
    }

    public int getListingId() {
        return mListingId;
    }
}
