/*
 * Immutable outcome of DeletePhotoCommand: the contact it acted on and whether the photo deletion
 * was confirmed. A false flag also covers a null or invalid contact.
 */
package com.dradenor.android.api.contacts.photo;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Contact;

public class DeletePhotoResult extends BaseResult {

    private final Contact mContact;
    private final boolean mDeleted;

    public DeletePhotoResult(final Contact contact, final boolean deleted) {
        this.mContact = contact;
        this.mDeleted = deleted;
    }

    public Contact getContact() {
        return mContact;
    }

    public boolean isDeleted() {
        return mDeleted;
    }
}
