/*
 * Immutable result of GetCallCommand holding the call, the listing id passed through from the
 * request, and the matched attachment. The shorter constructors chain to the full one, defaulting
 * the listing id to -1 and the attachment to null.
 */
package com.dradenor.android.api.contacts.call;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Attachment;
import com.dradenor.models.Call;

public class GetCallResult extends BaseResult {

    private final Call mCall;
    private final int mListingId;
    private final Attachment mAttachment;

    public GetCallResult(Call item) {
        this(item, -1);
    }

    public GetCallResult(Call item, int listingId) {
        this(item, listingId, null);
    }

    public GetCallResult(Call call, int listingId, Attachment attachment) {
        mCall = call;
        mListingId = listingId;
        mAttachment = attachment;
    }

    public Attachment getAttachment() {
        return mAttachment;
    }

    public Call getCall() {
        return mCall;
    }

    public int getListingId() {
        return mListingId;
    }
}
