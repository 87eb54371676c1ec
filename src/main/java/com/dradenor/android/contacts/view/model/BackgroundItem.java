/*
 * A fixed list row that pairs a Contact with its LeadSource for the description view. Both values
 * are set once and only read, and neither one affects the view type or the listing id this row
 * returns.
 */
package com.dradenor.android.contacts.view.model;

import com.dradenor.android.contacts.view.IContactViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.models.Contact;
import com.dradenor.models.LeadSource;

public class BackgroundItem extends IContactViewItem {

    private final Contact contact;
    private final LeadSource leadSource;

    public BackgroundItem(
            final Contact contact,
            final LeadSource leadSource
    ) {
        this.contact = contact;
        this.leadSource = leadSource;
    }

    public Contact getContact() {
        return contact;
    }

    public LeadSource getLeadSource() {
        return leadSource;
    }

    @Override
    public String toString() {
        return "BackgroundItem{" +
                "contact=" + contact +
                ", leadSource=" + leadSource +
                '}';
    }

    @Override
    public int getItemViewType() {
        // The row reports the description view type, not a view type named after the row itself.
        return AdapterHelper.VIEW_TYPE_DESCRIPTION;
    }

    /**
     * This returns a fixed constant no matter which contact or lead source is held. EmailItem
     * differs, because it returns the value passed to its constructor.
     */
    public int getListingId() {
        return 8989;
    }
}
