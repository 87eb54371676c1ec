/*
 * Wraps one EmailMessage as an email view item. Every instance reports the primary-info view type
 * from AdapterHelper, and getEmail returns the message the item was built with.
 */
package com.dradenor.android.emails.view.model;

import com.dradenor.android.customui.view.AdapterHelper;
import com.dradenor.android.emails.view.IEmailMessageViewItem;
import com.dradenor.models.EmailMessage;

public class PrimaryInfo extends IEmailMessageViewItem {

    private final EmailMessage email;

    public PrimaryInfo(EmailMessage email) {
        this.email = email;
    }

    @Override
    public int getItemViewType() {
        // Constant view type, the same for every instance.
        return AdapterHelper.VIEW_TYPE_PRIMARY_INFO;
    }

    public EmailMessage getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "PrimaryInfo{" +
                "email=" + email +
                '}';
    }
}
