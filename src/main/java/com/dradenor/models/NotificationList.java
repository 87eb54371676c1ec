package com.dradenor.models;

import com.dradenor.api.core.io.GsonProvider;
import com.dradenor.api.notifications.ResponseListNotification;
import com.google.gson.JsonElement;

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

    /**
     * A page of notifications (a sign-in's, the first page's) read as the notifications tab reads its pages: title,
     * body and action type in mobile_data.
     */
    static NotificationList read(JsonElement page) {
        ResponseListNotification answer = new ResponseListNotification(null, null,
                GsonProvider.INSTANCE.getDefault().fromJson(page, ResponseListNotification.Data.class));
        NotificationList notifications = new NotificationList(answer.notifications());
        notifications.setPaginator(answer.pageData());
        return notifications;
    }
}
