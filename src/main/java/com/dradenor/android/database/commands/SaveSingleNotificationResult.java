/*
 * Immutable outcome of SaveSingleNotificationCommand, holding the saved flag returned by the DAO
 * and the listing id passed through from the command (-1 when none was given).
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SaveSingleNotificationResult extends BaseResult {

    private final boolean saved;
    private final int listingId;


    public SaveSingleNotificationResult(final boolean saved) {
        this(saved, -1);
    }


    public SaveSingleNotificationResult(final boolean saved, final int listingId) {
        this.saved = saved;
        this.listingId = listingId;
    }


    public boolean isSaved() {
        return saved;
    }


    public int getListingId() {
        return listingId;
    }
}
