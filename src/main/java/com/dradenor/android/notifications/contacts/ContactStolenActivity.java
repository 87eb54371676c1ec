/*
 * Supplies the ownership-change parser and posts the extras as a sticky
 * ContactStolenNotificationEvent on the default EventBus, so a subscriber that registers later
 * still receives it.
 */
package com.dradenor.android.notifications.contacts;

import com.dradenor.android.main.event.ContactStolenNotificationEvent;

import java.util.Map;

import de.greenrobot.event.EventBus;

public class ContactStolenActivity extends OpenContactActivity {
    @Override
    public OpenContactParser parser() {
        return ContactStolenParser.getInstance();
    }

    @Override
    public void sendStickyEvent(Map<String, String> extras) {
        EventBus.getDefault().postSticky(new ContactStolenNotificationEvent(extras));
    }
}
