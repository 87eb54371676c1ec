/*
 * Outcome of saving one call: the saved flag, the listing id the command carried, and optionally
 * the call itself.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;
import com.dradenor.models.Call;

public class SaveSingleCallResult extends BaseResult {
    private final Call mCall;
    private final boolean mSaved;
    private final int mListingId;

    public SaveSingleCallResult(boolean saved) {
        // Without a listing id the result uses -1, matching the call command's default; these two
        // constructors leave the call null.
        this(saved, -1);
    }

    public SaveSingleCallResult(boolean saved, int listingId) {
        mCall = null;
        mSaved = saved;
        mListingId = listingId;
    }

    public SaveSingleCallResult(Call call, boolean saved, int listingId) {
        mCall = call;
        mSaved = saved;
        mListingId = listingId;
    }

    public Call getCall() {
        return mCall;
    }

    public int getListingId() {
        return mListingId;
    }

    public boolean isSaved() {
        return mSaved;
    }
}
