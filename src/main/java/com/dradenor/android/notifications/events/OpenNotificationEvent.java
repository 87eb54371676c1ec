/*
 * Wraps the id of a notification to open in a BaseResult subtype; the id is set once at
 * construction.
 */
package com.dradenor.android.notifications.events;

import com.dradenor.android.database.BaseResult;

public class OpenNotificationEvent extends BaseResult {
    private final String notificationId;

    public OpenNotificationEvent(String notificationId) {
        this.notificationId = notificationId;
    }

    public String getNotificationId() {
        return notificationId;
    }
}
