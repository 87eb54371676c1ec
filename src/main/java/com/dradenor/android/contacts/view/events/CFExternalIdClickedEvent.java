/*
 * Holds a URL string and a listing id. Both are final and set by the constructor.
 */
package com.dradenor.android.contacts.view.events;

public class CFExternalIdClickedEvent {
    private final String url;
    private final int mListingId;

    public CFExternalIdClickedEvent(String url, final int listingId) {
        this.url = url;
        mListingId = listingId;
    }

    public int getListingId() {
        return mListingId;
    }

    public String getUrl() {
        return url;
    }
}
