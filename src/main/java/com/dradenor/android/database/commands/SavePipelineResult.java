/*
 * Result of saving a pipeline page: true only when every deal in the page reported being saved.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SavePipelineResult extends BaseResult {

    private final boolean saved;

    public SavePipelineResult(boolean saved) {
        this.saved = saved;
    }

    public boolean isSaved() {
        return saved;
    }
}
