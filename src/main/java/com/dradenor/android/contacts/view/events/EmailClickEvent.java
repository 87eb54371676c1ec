/*
 * Wraps one EmailItem from the contact view model, set once and returned by getEmailItem.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.android.contacts.view.model.EmailItem;

public class EmailClickEvent {
    private final EmailItem mEmailItem;

    public EmailClickEvent(EmailItem emailItem) {
        mEmailItem = emailItem;
    }

    public EmailItem getEmailItem() {
        return mEmailItem;
    }
}
