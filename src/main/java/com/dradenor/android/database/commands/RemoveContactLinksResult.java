/*
 * Immutable result of RemoveContactLinksCommand. It pairs the listing and contact ids the command
 * acted on with whether the delete reported success.
 */
package com.dradenor.android.database.commands;

import com.dradenor.android.database.BaseResult;

public class RemoveContactLinksResult extends BaseResult {

    private final int mListingId;
    private final String mContactId;
    private final boolean mRemoved;

    /**
     * The saved argument becomes the removed flag that isRemoved returns.
     */
    public RemoveContactLinksResult(int listingId, String contactId, boolean saved) {
        super();
        mListingId = listingId;
        mContactId = contactId;
        mRemoved = saved;
    }

    public String getContactId() {
        return mContactId;
    }

    public int getListingId() {
        return mListingId;
    }

    public boolean isRemoved() {
        return mRemoved;
    }
}
