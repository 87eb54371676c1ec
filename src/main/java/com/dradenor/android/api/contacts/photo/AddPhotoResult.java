/*
 * Carries the contact returned after a photo upload, as built by AddPhotoCommand.performInternal,
 * for the caller to read back.
 */
package com.dradenor.android.api.contacts.photo;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.Contact;

public class AddPhotoResult extends BaseResult {

    private final Contact mContact;

    public AddPhotoResult(final Contact contact) {
        this.mContact = contact;
    }

    public Contact getContact() {
        return mContact;
    }
}
