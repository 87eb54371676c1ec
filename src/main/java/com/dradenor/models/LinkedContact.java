/*
 * Holds one link as three plain ids (the company, the contact and the contact it was linked with)
 * next to its own id from ApiResource; no related objects are loaded here.
 */
package com.dradenor.models;

import com.dradenor.net.ApiResource;

import java.io.Serializable;

/**
 * A contact linked to a company, with the contact it was linked with.
 */
public class LinkedContact extends ApiResource implements Serializable {

    private String companyId;
    private String contactId;
    /**
     * An id like contactId; it is null until set, and nothing here checks that it differs from
     * contactId.
     */
    private String linkedWithId;

    @Override
    public LinkedContact setId(String id) {
        super.setId(id);
        return this;
    }

    public String getCompanyId() {
        return companyId;
    }

    public LinkedContact setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public String getContactId() {
        return contactId;
    }

    public LinkedContact setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public String getLinkedWithId() {
        return linkedWithId;
    }

    public LinkedContact setLinkedWithId(String linkedWithId) {
        this.linkedWithId = linkedWithId;
        return this;
    }
}
