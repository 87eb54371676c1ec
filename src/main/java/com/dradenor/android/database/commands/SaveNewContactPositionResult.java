/*
 * Immutable outcome of placing a contact at the top of a sort table. It echoes the listing id,
 * contact id and mode the command was given, along with whether the insert succeeded.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class SaveNewContactPositionResult extends BaseResult {

    private final int mListingId;
    private final String mContactId;
    private final int mMode;
    private final boolean mSaved;

    public SaveNewContactPositionResult(final int listingId, final String contactId, final int mode,
                                        final boolean saved) {
        mListingId = listingId;
        mContactId = contactId;
        mMode = mode;
        mSaved = saved;
    }

    public String getContactId() {
        return mContactId;
    }

    public int getListingId() {
        return mListingId;
    }

    public int getMode() {
        return mMode;
    }

    public boolean isSaved() {
        return mSaved;
    }
}
