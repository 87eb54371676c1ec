/*
 * Holds one contact as seen from a relationship: the relationship's id, the variant the contact
 * takes in it, and the contact's names, company, photo and owner. It does not extend ApiResource,
 * so it has no id of its own beyond the ids it stores as fields. Every setter returns the object,
 * so a row can be built in one chained expression.
 */
package com.dradenor.models;

import org.threeten.bp.Instant;

import java.io.Serializable;

/**
 * A contact at one side of a relationship, with the variant (e.g. "Parent") it has in it.
 */
public class RelatedContact implements Serializable {

    private String relationshipId;
    /**
     * The variant's id, with variantName as its readable form.
     */
    private String variantId;
    private String variantName;
    private String contactId;
    /**
     * First and last names are kept apart; no full name is built here.
     */
    private String firstName;
    private String lastName;
    /**
     * The company is kept as both an id and a name.
     */
    private String companyId;
    private String companyName;
    /**
     * A url string only; nothing here loads it.
     */
    private String photoUrl;
    private String ownerId;
    /**
     * ThreeTenBP Instants, the same type Note uses for its times.
     */
    private Instant createdAt;
    private Instant modifiedAt;

    public String getRelationshipId() {
        return relationshipId;
    }

    public RelatedContact setRelationshipId(String relationshipId) {
        this.relationshipId = relationshipId;
        return this;
    }

    public String getVariantId() {
        return variantId;
    }

    public RelatedContact setVariantId(String variantId) {
        this.variantId = variantId;
        return this;
    }

    public String getVariantName() {
        return variantName;
    }

    public RelatedContact setVariantName(String variantName) {
        this.variantName = variantName;
        return this;
    }

    public String getContactId() {
        return contactId;
    }

    public RelatedContact setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public RelatedContact setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public String getLastName() {
        return lastName;
    }

    public RelatedContact setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public String getCompanyId() {
        return companyId;
    }

    public RelatedContact setCompanyId(String companyId) {
        this.companyId = companyId;
        return this;
    }

    public String getCompanyName() {
        return companyName;
    }

    public RelatedContact setCompanyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public RelatedContact setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
        return this;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public RelatedContact setOwnerId(String ownerId) {
        this.ownerId = ownerId;
        return this;
    }

    public Instant getCreatedAt() {
        return createdAt;
    }

    public RelatedContact setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Instant getModifiedAt() {
        return modifiedAt;
    }

    public RelatedContact setModifiedAt(Instant modifiedAt) {
        this.modifiedAt = modifiedAt;
        return this;
    }
}
