/*
 * Immutable flag telling whether every deal passed to SaveDealsCommand was saved.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SaveDealsResult extends BaseResult {

    private final boolean mSaved;

    public SaveDealsResult(final boolean saved) {
        mSaved = saved;
    }

    public boolean isSaved() {
        return mSaved;
    }
}
