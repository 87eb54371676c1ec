package com.dradenor.android.notifications.contacts;

import com.dradenor.android.main.event.ContactAssignedNotificationEvent;

import java.util.Map;

import bus.EventBusAccessor;

public class ContactAssignedActivity extends OpenContactActivity {
    @Override
    public OpenContactParser parser() {
        return ContactAssignedParser.getInstance();
    }

    @Override
    public void sendStickyEvent(Map<String, String> extras) {
        EventBusAccessor.getDefault().postSticky(new ContactAssignedNotificationEvent(extras));
    }
}
