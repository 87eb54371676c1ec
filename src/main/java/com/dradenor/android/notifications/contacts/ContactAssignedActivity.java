/*
 * Supplies the contact-assigned parser and posts the extras as a sticky
 * ContactAssignedNotificationEvent on the default EventBus, so a subscriber that registers later
 * still receives it.
 */
package com.dradenor.android.notifications.contacts;

import com.dradenor.android.main.event.ContactAssignedNotificationEvent;

import java.util.Map;

import de.greenrobot.event.EventBus;

public class ContactAssignedActivity extends OpenContactActivity {
    @Override
    public OpenContactParser parser() {
        return ContactAssignedParser.getInstance();
    }

    @Override
    public void sendStickyEvent(Map<String, String> extras) {
        EventBus.getDefault().postSticky(new ContactAssignedNotificationEvent(extras));
    }
}
