/*
 * Reports whether SaveStreamCommand wrote every contact and sort position of its page.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SaveStreamResult extends BaseResult {

    private final boolean mSaved;

    public SaveStreamResult(boolean saved) {
        mSaved = saved;
    }

    public boolean isSaved() {
        return mSaved;
    }
}
