package com.dradenor.models;

import com.dradenor.exceptions.NoMorePagesException;
import com.dradenor.exceptions.OnePageException;

import java.util.List;
import java.util.Map;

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

    @Override
    public List<Notification> nextPage(Map<String, Object> params) throws OnePageException {
        throw new NoMorePagesException();
    }

    @Override
    public List<Notification> refresh(Map<String, Object> params) throws OnePageException {
        return this;
    }
}
