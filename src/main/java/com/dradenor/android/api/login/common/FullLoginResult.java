/*
 * Fixed bundle of what a full login gathers: the user, the action stream, contacts, the deal
 * pipeline, notifications and relationship types. The constructor accepts any of them as null, and
 * signedIn and success report which parts are present.
 */
package com.dradenor.android.api.login.common;

import com.dradenor.android.api.BaseResult;
import com.dradenor.models.ContactList;
import com.dradenor.models.ContactRelationshipType;
import com.dradenor.models.DealList;
import com.dradenor.models.NotificationList;
import com.dradenor.models.User;

import java.util.List;

public class FullLoginResult extends BaseResult {

    private final User user;
    private final ContactList stream;
    private final ContactList contacts;
    private final DealList pipeline;
    private final NotificationList notifications;
    private final List<ContactRelationshipType> relationshipTypes;

    public FullLoginResult(User user, ContactList stream, ContactList contacts, DealList pipeline, NotificationList notifications, List<ContactRelationshipType> relationshipTypes) {
        this.user = user;
        this.stream = stream;
        this.contacts = contacts;
        this.pipeline = pipeline;
        this.notifications = notifications;
        this.relationshipTypes = relationshipTypes;
    }

    public ContactList getContacts() {
        return contacts;
    }

    public NotificationList getNotifications() {
        return notifications;
    }

    public DealList getPipeline() {
        return pipeline;
    }

    public List<ContactRelationshipType> getRelationshipTypes() {
        return relationshipTypes;
    }

    public ContactList getStream() {
        return stream;
    }

    public User getUser() {
        return user;
    }

    /**
     * True only for a non-null user that reports itself valid; the lists are not consulted.
     */
    public boolean signedIn() {
        return user != null && user.isValid();
    }

    /**
     * Requires a signed-in user and every other field non-null; an empty but non-null list still
     * passes, so a login that returned zero contacts counts as a success.
     */
    public boolean success() {
        return signedIn() && stream != null && contacts != null && pipeline != null && notifications != null && relationshipTypes != null;
    }
}
