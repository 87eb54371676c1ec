/*
 * A list row that wraps an Email together with an int and an enhanced flag, all set at
 * construction. It reports the email view type. The enhanced flag is not part of toString.
 */
package com.dradenor.android.contacts.view.model;

import com.dradenor.android.contacts.view.IContactViewItem;
import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.models.Email;

public class EmailItem extends IContactViewItem {

    private final Email email;
    private final int listingId;
    private boolean isEnhanced;

    public EmailItem(
            final Email email,
            final int listingType,
            final boolean isEnhanced
    ) {
        this.email = email;
        // The constructor parameter is named listingType but is stored and exposed as listingId.
        // For example, passing 3 makes getListingId return 3.
        this.listingId = listingType;
        this.isEnhanced = isEnhanced;
    }

    public Email getEmail() {
        return email;
    }

    public int getListingId() {
        return listingId;
    }

    public boolean isEnhanced() {
        return isEnhanced;
    }

    @Override
    public String toString() {
        return "EmailItem{" +
                "email=" + email +
                ", listingId=" + listingId +
                '}';
    }

    @Override
    public int getItemViewType() {
        // The view type does not change with isEnhanced, so the same view type covers both kinds
        // of email row.
        return AdapterHelper.VIEW_TYPE_EMAIL;
    }
}
