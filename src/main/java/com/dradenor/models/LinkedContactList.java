/*
 * Pairs a page of contacts with their link records and the paginator of that page. contacts and
 * paginator start as empty objects, so a new list returns them rather than null until a setter
 * passes null; links starts as null.
 */
package com.dradenor.models;

import com.dradenor.models.internal.Paginator;

import java.io.Serializable;
import java.util.List;

/**
 * A company's linked contacts: the contacts, and which contact each was linked with.
 */
public class LinkedContactList implements Serializable {

    private ContactList contacts = new ContactList();
    private List<LinkedContact> links;
    private Paginator paginator = new Paginator();

    public ContactList getContacts() {
        return contacts;
    }

    public LinkedContactList setContacts(ContactList contacts) {
        this.contacts = contacts;
        return this;
    }

    public List<LinkedContact> getLinks() {
        return links;
    }

    public LinkedContactList setLinks(List<LinkedContact> links) {
        this.links = links;
        return this;
    }

    public Paginator getPaginator() {
        return paginator;
    }

    public LinkedContactList setPaginator(Paginator paginator) {
        this.paginator = paginator;
        return this;
    }
}
