package com.dradenor.android.emails.view.model;

import com.dradenor.android.emails.view.IEmailMessageViewItem;
import com.dradenor.models.EmailMessage;

/**
 * List item holding one email message, stored as passed.
 */
public class PrimaryInfo extends IEmailMessageViewItem {

    private final EmailMessage email;

    public PrimaryInfo(EmailMessage email) {
        this.email = email;
    }

    @Override
    public int getItemViewType() {
        // Constant view type 1, the same for every instance.
        return 1;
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
