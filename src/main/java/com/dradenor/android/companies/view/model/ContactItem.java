/*
 * Wraps a ContactListItem as a company-view list entry of the contact view type, adding a status
 * and a tag list that are set after construction. Equality compares only the wrapped contacts'
 * ids. getContactId reads the id through the list item and returns null when no list item was
 * given.
 */
package com.dradenor.android.companies.view.model;

import com.dradenor.android.companies.view.ICompanyViewItem;
import com.dradenor.android.contacts.ContactListItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.models.Contact;
import com.dradenor.models.Status;
import com.dradenor.models.Tag;

import java.util.List;

public class ContactItem extends ICompanyViewItem {

    private final int mListingId;
    private final ContactListItem mContactListItem;

    /**
     * Null until setStatus is called; nothing in this class fills it from the contact, and the
     * same holds for the tags.
     */
    private Status mStatus;
    private List<Tag> mTags;

    public ContactItem(int listingId, ContactListItem contactListItem) {
        mListingId = listingId;
        mContactListItem = contactListItem;
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal when the other's contact has a non-null id equal to this contact's
        // id; listing id, status and tags are ignored, and a LinkedContactItem can equal a plain
        // ContactItem holding the same contact.
        if (o instanceof ContactItem) {
            Contact c = ((ContactItem) o).getContactListItem().getContact();
            return c.getId() != null && c.getId().equals(mContactListItem.getContact().getId());
        }

        return false;
    }

    public String getContactId() {
        return mContactListItem != null ? mContactListItem.getId() : null;
    }

    public ContactListItem getContactListItem() {
        return mContactListItem;
    }

    public int getListingId() {
        return mListingId;
    }

    public Status getStatus() {
        return mStatus;
    }

    public List<Tag> getTags() {
        return mTags;
    }

    public void setStatus(Status status) {
        mStatus = status;
    }

    public void setTags(List<Tag> tags) {
        mTags = tags;
    }

    @Override
    public String toString() {
        return "ContactItem{" +
            "mContactListItem=" + mContactListItem +
            ", mStatus=" + mStatus +
            ", mTags=" + mTags +
            '}';
    }

    /**
     * Each item kind returns its own view type number; this one must stay distinct from the
     * description item's and primary info's.
     */
    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_CONTACT;
    }
}
