package com.dradenor.android.notifications.contacts;

import com.dradenor.android.main.event.ActionAssignedNotificationEvent;

import java.util.Map;

import bus.EventBusAccessor;

public class ActionAssignedActivity extends OpenContactActivity {
    @Override
    public OpenContactParser parser() {
        return ActionAssignedParser.getInstance();
    }

    /**
     * Posted sticky so that a subscriber registering after this call still receives the event.
     */
    @Override
    public void sendStickyEvent(Map<String, String> extras) {
        EventBusAccessor.getDefault().postSticky(new ActionAssignedNotificationEvent(extras));
    }
}
