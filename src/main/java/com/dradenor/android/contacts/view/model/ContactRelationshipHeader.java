/*
 * A header row that carries only an int for the relationship section. It extends ICustomViewItem
 * directly, not IContactViewItem as most rows here do, and reports the relationship-header view
 * type.
 */
package com.dradenor.android.contacts.view.model;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.customui.view.ICustomViewItem;

public class ContactRelationshipHeader extends ICustomViewItem {

    /**
     * The value is stored as given, with no range check, so zero or a negative number passes
     * through unchanged.
     */
    private final int relationshipNumber;

    public ContactRelationshipHeader(int relationshipNumber) {
        this.relationshipNumber = relationshipNumber;
    }

    public int getRelationshipNumber() {
        return relationshipNumber;
    }

    @Override
    public String toString() {
        return "ContactRelationshipHeader{" +
                "relationshipNumber=" + relationshipNumber +
                '}';
    }

    @Override
    public int getItemViewType() {
        return AdapterHelper.VIEW_TYPE_CONTACT_RELATIONSHIP_HEADER;
    }
}
