/*
 * Serializable holder, filled once by the constructor, for a deal's id, its original list position
 * and whether it was pending before an edit. toString labels the pending flag as mWasPending.
 */
package com.dradenor.android.deals;

import java.io.Serializable;

public class EditedDealInfo implements Serializable {

    private String mId;
    private int mOriginalPosition;
    private boolean mOriginalPending;

    public EditedDealInfo(String id, int position, boolean pending) {

        mId = id;
        mOriginalPosition = position;
        mOriginalPending = pending;
    }

    public String getId() {

        return mId;
    }

    public int getOriginalPosition() {

        return mOriginalPosition;
    }

    public boolean isOriginalPending() {

        return mOriginalPending;
    }

    @Override
    public String toString() {

        return "EditedDealInfo{" +
                "mId='" + mId + '\'' +
                ", mOriginalPosition=" + mOriginalPosition +
                ", mWasPending=" + mOriginalPending +
                '}';
    }
}
