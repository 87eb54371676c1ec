/*
 * Immutable outcome of a call deletion: the deleted id, which is null when DeleteCallCommand
 * skipped an invalid call, and whether the delete succeeded.
 */
package com.dradenor.android.api.contacts.call;

import com.dradenor.android.api.BaseResult;

public class DeleteCallResult extends BaseResult {

    private final boolean mIsDeleted;
    private final String mCallId;

    public DeleteCallResult(String callId, boolean isDeleted) {
        mCallId = callId;
        mIsDeleted = isDeleted;
    }

    public String getCallId() {
        return mCallId;
    }

    public boolean isDeleted() {
        return mIsDeleted;
    }
}
