/*
 * Result of saving a batch of notifications: true only when every single notification save
 * reported success.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SaveNotificationsResult extends BaseResult {
    private final boolean saved;

    public SaveNotificationsResult(boolean saved) {
        this.saved = saved;
    }

    public boolean isSaved() {
        return saved;
    }
}
