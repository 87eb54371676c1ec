/*
 * Immutable holder for a fetched deal, the listing id passed through from the request, and an
 * optional attachment. The shorter constructors set the attachment to null and the listing id to
 * -1, the same "none" value GetDealCommand uses.
 */
package com.dradenor.android.api.deals;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Attachment;
import com.dradenor.models.Deal;

public class GetDealResult extends BaseResult {
    private final Deal deal;
    private final int listingId;
    private final Attachment attachment;

    public GetDealResult(Deal deal, int listingId, Attachment attachment) {
        this.deal = deal;
        this.listingId = listingId;
        this.attachment = attachment;
    }

    public Attachment getAttachment() {
        return attachment;
    }

    public Deal getDeal() {
        return deal;
    }

    public int getListingId() {
        return listingId;
    }

    public GetDealResult(Deal deal, int listingId) {
        this(deal, listingId, null);
    }

    public GetDealResult(Deal deal) {
        this(deal, -1, null);
    }
}
