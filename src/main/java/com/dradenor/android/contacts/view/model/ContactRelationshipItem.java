/*
 * A single list row that holds a whole list of related contacts, not one contact per row. It
 * extends ICustomViewItem and reports the contact-relationship view type.
 */
package com.dradenor.android.contacts.view.model;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;
import com.dradenor.models.RelatedContact;

import java.util.List;

public class ContactRelationshipItem extends ICustomViewItem {

    private List<RelatedContact> relatedContacts;

    public ContactRelationshipItem(List<RelatedContact> relatedContacts) {
        // The list reference is stored without a copy, so changes the caller later makes to the
        // list show up through getRelatedContacts.
        this.relatedContacts = relatedContacts;
    }

    public List<RelatedContact> getRelatedContacts() {
        return relatedContacts;
    }

    @Override
    public String toString() {
        return "ContactRelationshipItem{" +
                "relatedContacts=" + relatedContacts +
                '}';
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_CONTACT_RELATIONSHIP;
    }
}
