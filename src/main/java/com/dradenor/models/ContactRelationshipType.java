/*
 * Describes one relationship type as plain data: whether it is symmetrical, its times and its
 * named variants, each Variant holding its own id and name. Setters return the object so calls
 * chain.
 */
package com.dradenor.models;

import com.dradenor.net.ApiResource;
import org.threeten.bp.Instant;

import java.io.Serializable;
import java.util.List;

/**
 * A kind of relationship (e.g. Parent / Child); a symmetrical one reads the same from both sides.
 */
public class ContactRelationshipType extends ApiResource implements Serializable {

    private Boolean symmetrical;
    private Instant createdAt;
    private Instant modifiedAt;
    private List<Variant> relationshipVariants;

    /**
     * Narrows the inherited setter's return type for chaining.
     */
    @Override
    public ContactRelationshipType setId(String id) {
        super.setId(id);
        return this;
    }

    public Boolean getSymmetrical() {
        return symmetrical;
    }

    /**
     * Reads a null flag as false, while getSymmetrical returns it raw.
     */
    public boolean isSymmetrical() {
        return symmetrical != null && symmetrical;
    }

    public ContactRelationshipType setSymmetrical(Boolean symmetrical) {
        this.symmetrical = symmetrical;
        return this;
    }

    public Instant getCreatedAt() {
        return createdAt;
    }

    public ContactRelationshipType setCreatedAt(Instant createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public Instant getModifiedAt() {
        return modifiedAt;
    }

    public ContactRelationshipType setModifiedAt(Instant modifiedAt) {
        this.modifiedAt = modifiedAt;
        return this;
    }

    public List<Variant> getRelationshipVariants() {
        return relationshipVariants;
    }

    /**
     * Keeps the given list itself, so later changes to it show here.
     */
    public ContactRelationshipType setRelationshipVariants(List<Variant> relationshipVariants) {
        this.relationshipVariants = relationshipVariants;
        return this;
    }

    /** One side's name of a relationship type. */
    public static class Variant implements Serializable {

        /**
         * Variant keeps its own id field rather than inheriting one, so it is not an ApiResource
         * and has no overriding setId.
         */
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        /**
         * Returns the variant so setId and setName chain.
         */
        public Variant setId(String id) {
            this.id = id;
            return this;
        }

        public String getName() {
            return name;
        }

        public Variant setName(String name) {
            this.name = name;
            return this;
        }
    }
}
