/*
 * Result of saving pinned attachments: true only when every attachment in the list reported being
 * saved.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SavePinnedAttachmentsResult extends BaseResult {
    private final boolean mSaved;

    public SavePinnedAttachmentsResult(boolean saved) {
        mSaved = saved;
    }

    public boolean isSaved() {
        return mSaved;
    }
}
