/*
 * Reports whether SaveVideoTutorialsCommand stored both the tutorials and all of their links.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SaveVideoTutorialsResult extends BaseResult {

    private final boolean saved;

    public SaveVideoTutorialsResult(boolean saved) {
        this.saved = saved;
    }

    public boolean isSaved() {
        return saved;
    }
}
