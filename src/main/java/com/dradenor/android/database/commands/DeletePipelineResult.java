/*
 * Immutable result that carries whether deals were deleted and an int mode. Both values are set
 * once in the constructor and read through getters.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class DeletePipelineResult extends BaseResult {

    private final boolean mDealsDeleted;
    private final int mMode;

    public DeletePipelineResult(boolean dealsDeleted, int mode){
        mDealsDeleted = dealsDeleted;
        mMode = mode;
    }

    public int getMode() {
        return mMode;
    }

    public boolean isDealsDeleted() {
        return mDealsDeleted;
    }
}
