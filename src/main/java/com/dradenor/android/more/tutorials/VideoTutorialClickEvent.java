/*
 * Carries a clicked video tutorial together with the listing id the adapter was built with, as an
 * unchanging value posted on the event bus.
 */
package com.dradenor.android.more.tutorials;

import com.dradenor.models.VideoTutorial;

public class VideoTutorialClickEvent {

    private final VideoTutorial mVideoTutorial;
    private final int mListingId;

    public VideoTutorialClickEvent(VideoTutorial videoTutorial, int listingId) {
        mVideoTutorial = videoTutorial;
        mListingId = listingId;
    }

    public int getListingId() {
        return mListingId;
    }

    public VideoTutorial getVideoTutorial() {
        return mVideoTutorial;
    }
}
