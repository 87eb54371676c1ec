/*
 * Holds the outcome of an unlink: listing id, contact id, company id and adapter position. It is
 * built either from real values or from -1/null placeholders when the command did nothing.
 */
package com.dradenor.android.api.companies;

import com.dradenor.android.api.BaseResult;

public class UnlinkContactResult extends BaseResult {
    private final int mListingId;
    private final String mContactId;
    private final String mCompanyId;
    private final int mAdapterPosition;

    /**
     * Arguments map in order to listing id, contact id, company id and position. The parameter
     * names type and contactOwnerId do not match the fields they fill.
     */
    public UnlinkContactResult(int type, String contactId, String contactOwnerId, int position) {
        this.mListingId = type;
        this.mContactId = contactId;
        this.mCompanyId = contactOwnerId;
        this.mAdapterPosition = position;
    }

    public String getCompanyId() {
        return mCompanyId;
    }

    public String getContactId() {
        return mContactId;
    }

    /**
     * @return the listing id
     */
    public int getListingId() {
        return mListingId;
    }

    /**
     * @return the position
     */
    public int getPosition() {
        return mAdapterPosition;
    }

    /**
     * Produced when the command skips the server call: both ints are -1 and both ids are null, so
     * receivers can test for -1 to spot it.
     */
    public UnlinkContactResult() {
        this(-1, null, null, -1);
    }
}
