/*
 * Result event telling listeners to show or hide progress, optionally tagged with a listing type
 * and a message id. The shorter constructors fill any omitted value with -1.
 */
package com.dradenor.android;

import com.dradenor.android.utilities.BaseResult;

public class ShowProgressEvent extends BaseResult {
    private final boolean mShow;
    private final int mMessageId;
    private final int mListingType;

    public ShowProgressEvent(boolean show) {
        this(-1, show, -1);
    }

    public ShowProgressEvent(int listingType, boolean show) {
        this(listingType, show, -1);
    }

    public ShowProgressEvent(boolean show, int messageId) {
        this(-1, show, messageId);
    }

    /**
     * Every constructor ends here, so -1 in either int field means no value was supplied.
     */
    public ShowProgressEvent(int listingType, boolean show, int messageId) {
        mListingType = listingType;
        mShow = show;
        mMessageId = messageId;
    }

    public int getListingType() {
        return mListingType;
    }

    public int getMessageId() {
        return mMessageId;
    }

    /**
     * True asks the receiver to show progress; false asks it to hide it.
     */
    public boolean shouldShow() {
        return mShow;
    }

}
