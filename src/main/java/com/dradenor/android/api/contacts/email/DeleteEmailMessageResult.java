/*
 * Immutable outcome of an email message deletion: the listing id passed through from the command,
 * the deleted message id (null for a skipped invalid message), and whether deletion succeeded.
 */
package com.dradenor.android.api.contacts.email;

import com.dradenor.android.api.BaseResult;

public class DeleteEmailMessageResult extends BaseResult {

    private final int listingId;
    private final String messageId;
    private final boolean isDeleted;

    public DeleteEmailMessageResult(int listingId, String messageId, boolean isDeleted) {
        this.listingId = listingId;
        this.messageId = messageId;
        this.isDeleted = isDeleted;
    }

    public int getListingId() {
        return listingId;
    }

    public String getMessageId() {
        return messageId;
    }

    public boolean isDeleted() {
        return isDeleted;
    }
}
