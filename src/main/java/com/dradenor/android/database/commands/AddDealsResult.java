/*
 * Immutable result, final and not subclassable, holding whether deals were added, read through
 * getAdded.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public final class AddDealsResult extends BaseResult {
    private final boolean added;

    public AddDealsResult(boolean added) {
        this.added = added;
    }

    public final boolean getAdded() {
        return added;
    }
}
