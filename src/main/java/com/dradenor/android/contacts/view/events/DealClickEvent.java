/*
 * Bundles a listing id, a deal, its list position and an owner user. All four are final.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Deal;
import com.dradenor.models.User;

public class DealClickEvent {
    private final int mListingId;
    private final Deal mDeal;
    private final int mPosition;
    private final User mOwner;

    /**
     * The arguments come in the order listing id, deal, position, owner. The fields are assigned
     * in a different order, which makes no difference.
     */
    public DealClickEvent(int listingId, Deal deal, int position, User owner) {
        mListingId = listingId;
        mDeal = deal;
        mOwner = owner;
        mPosition = position;
    }

    public Deal getDeal() {
        return mDeal;
    }

    public int getListingId() {
        return mListingId;
    }

    public User getOwner() {
        return mOwner;
    }

    public int getPosition() {
        return mPosition;
    }
}
