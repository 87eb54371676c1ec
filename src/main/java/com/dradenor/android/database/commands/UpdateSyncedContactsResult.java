/*
 * Immutable holder for the flag the sync command returns: false when it skipped the run or when
 * any contact write failed.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class UpdateSyncedContactsResult extends BaseResult {

    private final boolean mUpdated;

    public UpdateSyncedContactsResult(boolean updated) {

        mUpdated = updated;
    }

    public boolean isUpdated() {
        return mUpdated;
    }
}
