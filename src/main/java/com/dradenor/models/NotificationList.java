package com.dradenor.models;

import java.util.List;

/**
 * A page of the user's notifications.
 */
public class NotificationList extends ResourceList<Notification> {

    public NotificationList() {
        super(null);
    }

    public NotificationList(List<Notification> list) {
        super(list);
    }
}
