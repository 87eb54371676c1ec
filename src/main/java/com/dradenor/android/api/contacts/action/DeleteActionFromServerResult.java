package com.dradenor.android.api.contacts.action;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Action;

/**
 * Pairs the listing id with the action a delete command ran with; both are read back through plain
 * getters.
 */
public class DeleteActionFromServerResult extends BaseResult {

    private final int mListingId;
    private Action mAction;

    public DeleteActionFromServerResult(int listingId, Action action) {
        mListingId = listingId;
        mAction = action;
    }

    public Action getAction() {
        return mAction;
    }

    public int getListingId() {
        return mListingId;
    }
}
