/*
 * Holds the header data for the contact view list. The contact and owner are fixed at
 * construction, while status and tags start as null and are filled in later through their setters.
 * getItemViewType tells the adapter which layout renders this item.
 */
package com.dradenor.android.contacts.view.model;

import com.dradenor.android.contacts.view.IContactViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.models.Contact;
import com.dradenor.models.Status;
import com.dradenor.models.Tag;
import com.dradenor.models.User;

import java.util.List;

public class PrimaryInfo extends IContactViewItem {

    private final Contact mContact;
    private final User mOwner;

    /**
     * Null until setStatus is called, so getStatus returns null and toString prints null before
     * then.
     */
    private Status mStatus;
    private List<Tag> mTags;

    public PrimaryInfo(Contact contact, User owner) {
        this.mContact = contact;
        this.mOwner = owner;
    }

    public Contact getContact() {
        return mContact;
    }

    public User getOwner() {
        return mOwner;
    }

    public Status getStatus() {
        return mStatus;
    }

    public List<Tag> getTags() {
        return mTags;
    }

    public void setStatus(Status status) {
        this.mStatus = status;
    }

    public void setTags(List<Tag> tags) {
        this.mTags = tags;
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_PRIMARY_INFO;
    }

    @Override
    public String toString() {
        return "PrimaryInfo{" +
                "mContact=" + mContact +
                ", mStatus=" + mStatus +
                ", mTags=" + mTags +
                ", mOwner=" + mOwner +
                '}';
    }
}
