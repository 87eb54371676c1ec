/*
 * Pairs a Url model object with a listing id. Both are final and set in the constructor.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.Url;

public class WebUrlClickEvent {

    private final Url mUrl;
    private final int mListingId;

    public WebUrlClickEvent(Url url, int listingId) {
        mUrl = url;
        mListingId = listingId;
    }

    public int getListingId() {
        return mListingId;
    }

    public Url getUrl() {
        return mUrl;
    }
}
