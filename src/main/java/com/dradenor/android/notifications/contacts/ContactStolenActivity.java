package com.dradenor.android.notifications.contacts;

import com.dradenor.android.main.event.ContactStolenNotificationEvent;

import java.util.Map;

import bus.EventBusAccessor;

public class ContactStolenActivity extends OpenContactActivity {
    @Override
    public OpenContactParser parser() {
        return ContactStolenParser.getInstance();
    }

    /**
     * Posted sticky so that a subscriber registering after this call still receives the event.
     */
    @Override
    public void sendStickyEvent(Map<String, String> extras) {
        EventBusAccessor.getDefault().postSticky(new ContactStolenNotificationEvent(extras));
    }
}
