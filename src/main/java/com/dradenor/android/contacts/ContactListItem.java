/*
 * Serializable API resource pairing a Contact with its owner and stream action data, used as a
 * contact list row. When a StreamActionModelHelper is given, its single model and model list are
 * read once at construction and kept. Identity comes from the contact: getId, hashCode and equals
 * all defer to it.
 */
package com.dradenor.android.contacts;

import com.dradenor.android.contacts.stream.StreamActionModel;
import com.dradenor.android.contacts.stream.StreamActionModelHelper;
import com.dradenor.models.Contact;
import com.dradenor.models.User;
import com.dradenor.models.serializers.ContactSerializer;
import com.dradenor.net.ApiResource;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ContactListItem extends ApiResource implements Serializable {

    private final StreamActionModelHelper info;
    private final Contact mContact;
    private final User mOwner;
    private StreamActionModel mActionModel = null;
    private List<StreamActionModel> mActionModels = null;


    public ContactListItem(Contact contact) {
        this(contact, null, null);
    }

    public ContactListItem(Contact contact, User owner, StreamActionModelHelper info) {
        mContact = contact;
        mOwner = owner;
        this.info = info;
        if (info != null) {
            mActionModel = info.getModel();
            mActionModels = info.getModels();
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality also requires ApiResource.equals to hold before comparing contacts, while
        // hashCode uses only the contact.
        if (!super.equals(o)) return false;
        ContactListItem that = (ContactListItem) o;
        return Objects.equals(mContact, that.mContact);
    }



    public StreamActionModel getActionModel() {
        return mActionModel;
    }

    public List<StreamActionModel> getActionModels() {
        return mActionModels;
    }


    public Contact getContact() {
        return mContact;
    }


    @Override
    public String getId() {
        // The id is the contact's, or null without a contact.
        return mContact == null ? null : mContact.getId();
    }

    public StreamActionModelHelper getInfo() {
        return info;
    }

    public User getOwner() {
        return mOwner;
    }



    @Override
    public int hashCode() {
        return mContact != null ? mContact.hashCode() : 0;
    }





    @Override
    public ContactListItem setId(String id) {
        return this;
    }

    @Override
    public String toString() {
        // Renders the contact as JSON through ContactSerializer; owner and action models are left
        // out.
        return ContactSerializer.toJsonObject(mContact);
    }
}
