/*
 * Immutable result holding whether a command's action succeeded, set once in the constructor and
 * read through isSuccess.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class ActionResult extends BaseResult {
    private final boolean success;

    public ActionResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
