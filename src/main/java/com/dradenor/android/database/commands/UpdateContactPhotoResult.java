/*
 * Reports whether UpdateContactPhotoCommand's photo_url update succeeded, as returned by update.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class UpdateContactPhotoResult extends BaseResult {

    private final boolean mSaved;

    public UpdateContactPhotoResult(boolean saved) {
        mSaved = saved;
    }

    public boolean isSaved() {
        return mSaved;
    }
}
