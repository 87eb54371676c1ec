/*
 * Gives a notification's string key-value data its own event type.
 */
package com.dradenor.android.main.event;

import java.util.Map;

public class ContactAssignedNotificationEvent extends BaseNotificationEvent {

    public ContactAssignedNotificationEvent(Map<String, String> data) {
        super(data);
    }
}
