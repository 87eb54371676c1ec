/*
 * Immutable result of InsertActionCommand that records whether inserting the action into its
 * chosen table succeeded.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class InsertActionResult extends BaseResult {

    private final boolean mActionSaved;

    public InsertActionResult(boolean actionSaved){
        mActionSaved = actionSaved;
    }

    public boolean isActionSaved() {
        return mActionSaved;
    }
}
