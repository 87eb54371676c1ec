/*
 * Reads the startup answer into one holder. fromJson fills each field from its own part of the
 * JSON: the user directly, the stream, contacts and deals through ResourceList.page with their
 * list key and item key, the notifications through NotificationList.read, and the relationship
 * types as a plain list. When the user it read is valid, fromJson also writes that user, its
 * account and the relationship types into static fields that other code reads as the signed-in
 * state. The getters hand the parts to callers, and the setters return this so that calls can be
 * chained.
 */
package com.dradenor.models;

import com.dradenor.DradeNor;
import com.dradenor.models.internal.Paginator;
import com.dradenor.models.serializers.BaseSerializer;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.List;

import static com.dradenor.models.ResourceList.page;

/**
 * What a sign-in (or a start with a signed-in user) answers: the user with its account, the first pages of the stream,
 * the contacts, the pipeline and the notifications, the relationship types and the address of the user's server.
 */
public class StartupData implements Serializable {

    private User user;
    private ContactList stream;
    private ContactList contacts;
    private DealList deals;
    private NotificationList notifications;
    private List<ContactRelationshipType> relationshipTypes;
    private String endpointUrl;

    public User getUser() {
        return user;
    }

    public StartupData setUser(User user) {
        this.user = user;
        return this;
    }

    public ContactList getStream() {
        return stream;
    }

    public StartupData setStream(ContactList stream) {
        this.stream = stream;
        return this;
    }

    public ContactList getContacts() {
        return contacts;
    }

    public StartupData setContacts(ContactList contacts) {
        this.contacts = contacts;
        return this;
    }

    public DealList getDeals() {
        return deals;
    }

    public StartupData setDeals(DealList deals) {
        this.deals = deals;
        return this;
    }

    public NotificationList getNotifications() {
        return notifications;
    }

    public StartupData setNotifications(NotificationList notifications) {
        this.notifications = notifications;
        return this;
    }

    public List<ContactRelationshipType> getRelationshipTypes() {
        return relationshipTypes;
    }

    public StartupData setRelationshipTypes(List<ContactRelationshipType> relationshipTypes) {
        this.relationshipTypes = relationshipTypes;
        return this;
    }

    public String getEndpointUrl() {
        return endpointUrl;
    }

    public StartupData setEndpointUrl(String endpointUrl) {
        this.endpointUrl = endpointUrl;
        return this;
    }

    /** Reads the answer's data, and makes its user and account the signed-in ones. */
    public static StartupData fromJson(JsonObject data) {
        // A null answer gives a holder with every field null, and the signed-in state is left as
        // it was.
        StartupData startupData = new StartupData();
        if (data == null) {
            return startupData;
        }
        // When the answer has no usable "user", this is null, and the static state further down is
        // not touched.
        startupData.user = BaseSerializer.item(data, "user", User.class);
        // A missing "stream" member makes getAsJsonObject return null, and page then gives back
        // the new ContactList unfilled: an empty list with a fresh Paginator. The same holds for
        // contacts and deals below.
        startupData.stream = page(data.getAsJsonObject("stream"), new ContactList(), "contacts", "contact", Contact.class);
        startupData.contacts = page(data.getAsJsonObject("contacts"), new ContactList(), "contacts", "contact", Contact.class);
        startupData.deals = page(data.getAsJsonObject("deals"), new DealList(), "deals", "deal", Deal.class);
        startupData.notifications = NotificationList.read(data.get("notifications"));
        // The types come from the "relationship_types" array, with each entry under
        // "relationship_type".
        startupData.relationshipTypes = BaseSerializer.items(data, "relationship_types", "relationship_type",
                ContactRelationshipType.class);
        // The value is read only when the key is present and not JSON null, so both a missing and
        // a null endpoint give null instead of failing in getAsString.
        startupData.endpointUrl = data.has("endpoint_url") && !data.get("endpoint_url").isJsonNull()
                ? data.get("endpoint_url").getAsString() : null;
        // Only a user that passes isValid becomes the signed-in one. Otherwise the previous
        // DradeNor.account, Account.loggedInUser and Account.relationshipTypes stay as they were.
        if (startupData.user != null && startupData.user.isValid()) {
            DradeNor.account = startupData.user.getAccount();
            Account.loggedInUser = startupData.user;
            // The static field gets this same list object, so later changes to the holder's list
            // are seen there too.
            Account.relationshipTypes = startupData.relationshipTypes;
        }
        return startupData;
    }
}
