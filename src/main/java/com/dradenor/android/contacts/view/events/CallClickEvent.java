/*
 * Bundles a call, a listing type and a position. All three are final, set in the constructor and
 * returned by plain getters.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Call;

public class CallClickEvent {

    private final Call mCall;
    private final int mListingType;
    private final int position;

    public CallClickEvent(Call call, int listingType, final int position) {
        mCall = call;
        mListingType = listingType;
        this.position = position;
    }

    public Call getCall() {
        return mCall;
    }

    public int getListingType() {
        return mListingType;
    }

    public int getPosition() {
        return position;
    }
}
