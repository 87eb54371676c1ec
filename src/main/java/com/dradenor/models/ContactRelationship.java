/*
 * Holds one relationship of a contact as plain data: the contact's id, the id of its relationship
 * type, creation and change times and the related contacts, with setters that return the object so
 * calls chain.
 */
package com.dradenor.models;

import com.dradenor.net.ApiResource;
import org.threeten.bp.Instant;

import java.io.Serializable;
import java.util.List;

/**
 * A relationship between two contacts, of one of the account's relationship types.
 */
public class ContactRelationship extends ApiResource implements Serializable {

    private String contactId;
    /**
     * Refers to a ContactRelationshipType by its id.
     */
    private String relationshipTypeId;
    private Instant createdAt;
    private Instant modifiedAt;
    private List<RelatedContact> relatedContacts;

    /**
     * Narrows the return type of the inherited id setter so it chains with the others.
     */
    @Override
    public ContactRelationship setId(String id) {
        super.setId(id);
        return this;
    }

    public String getContactId() {
        return contactId;
    }

    public ContactRelationship setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public String getRelationshipTypeId() {
        return relationshipTypeId;
    }

    public ContactRelationship setRelationshipTypeId(String relationshipTypeId) {
        this.relationshipTypeId = relationshipTypeId;
        return this;
    }

    public Instant getCreatedAt() {
        return createdAt;
    }

    public ContactRelationship setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Instant getModifiedAt() {
        return modifiedAt;
    }

    public ContactRelationship setModifiedAt(Instant modifiedAt) {
        this.modifiedAt = modifiedAt;
        return this;
    }

    public List<RelatedContact> getRelatedContacts() {
        return relatedContacts;
    }

    /**
     * Stores the given list itself, not a copy, and the getter returns it the same way.
     */
    public ContactRelationship setRelatedContacts(List<RelatedContact> relatedContacts) {
        this.relatedContacts = relatedContacts;
        return this;
    }
}
