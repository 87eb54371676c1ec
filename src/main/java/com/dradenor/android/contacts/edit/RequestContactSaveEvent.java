/*
 * Serializable event pairing a contact with a photo string; both are fixed at construction and
 * returned as given.
 */
package com.dradenor.android.contacts.edit;

import com.dradenor.android.utilities.BaseResult;
import com.dradenor.models.Contact;

import java.io.Serializable;

/**
 * Serializing this event also serializes mContact, so Contact must be Serializable or writing
 * fails.
 */
public class RequestContactSaveEvent extends BaseResult implements Serializable {

    private final Contact mContact;
    private final String mPhotoString;

    public RequestContactSaveEvent(Contact contact, String photoString) {
        mContact = contact;
        mPhotoString = photoString;
    }

    public Contact getContact() {
        return mContact;
    }

    public String getPhotoString() {
        return mPhotoString;
    }
}
