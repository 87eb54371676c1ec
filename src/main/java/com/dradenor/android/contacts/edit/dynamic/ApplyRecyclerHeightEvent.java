/*
 * Base event naming a target RecyclerView id and a total height in pixels; subclasses only decide
 * how that total is computed. getNewHeight adds a fixed 12dp margin, and toString prints the total
 * in both pixels and dp via Utils.
 */
package com.dradenor.android.contacts.edit.dynamic;

import com.dradenor.android.utilities.BaseResult;
import com.dradenor.android.utilities.Utils;

public abstract class ApplyRecyclerHeightEvent extends BaseResult {

    private final int mTargetRvId;
    private final int mTotalHeight;

    public ApplyRecyclerHeightEvent(int targetRvId, int totalHeight) {
        mTargetRvId = targetRvId;
        mTotalHeight = totalHeight;
    }

    /**
     * Adds 12dp in pixels; if dpToPx gives 24 (12dp at density 2), a total of 300 yields 324.
     */
    public int getNewHeight() {
        return getTotalHeight() + Utils.dpToPx(12.0F);
    }


    public int getTargetRvId() {
        return mTargetRvId;
    }

    public int getTotalHeight() {
        return mTotalHeight;
    }


    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" +
                "mTargetRvId=" + mTargetRvId +
                ", mTotalHeight=" + Utils.printPxAndDp(mTotalHeight) +
                '}';
    }
}
