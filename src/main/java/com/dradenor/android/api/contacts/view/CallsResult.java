/*
 * Immutable pair of a fetched call list and the listing id of the CallsCommand that requested it,
 * so receivers can route results per listing.
 */
package com.dradenor.android.api.contacts.view;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.CallList;

public class CallsResult extends BaseResult {

    private final CallList mCalls;
    private final int listingId;

    public CallsResult(CallList calls, int listingId) {
        this.mCalls = calls;
        this.listingId = listingId;
    }

    public CallList getCalls() {
        return mCalls;
    }

    public int getListingId() {
        return listingId;
    }
}
