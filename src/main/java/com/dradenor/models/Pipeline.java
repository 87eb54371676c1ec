/*
 * Models one of the account's deal pipelines with its type and its list of stages, plus a default
 * marker and a header flag for list rows. Type parses and prints lower-case names through
 * BaseSerializer.constant. valid and hasValue both rest on the inherited isValid, and hasValue
 * also needs a non-empty name.
 */
package com.dradenor.models;

import com.dradenor.models.internal.DealStage;
import com.dradenor.models.serializers.BaseSerializer;
import com.dradenor.net.ApiResource;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

/**
 * A deal pipeline of the account (sales or delivery) and its stages.
 */
public class Pipeline extends ApiResource implements Serializable {

    private String name;
    private Type type;
    private Boolean wonColumnEnabled;
    private String wonColumnName;
    private List<DealStage> stages;

    @Override
    public Pipeline setId(String id) {
        super.setId(id);
        return this;
    }

    public String getName() {
        return name;
    }

    public Pipeline setName(String name) {
        this.name = name;
        return this;
    }

    public Type getType() {
        return type;
    }

    public Pipeline setType(Type type) {
        this.type = type;
        return this;
    }

    public Boolean getWonColumnEnabled() {
        return wonColumnEnabled;
    }

    public Pipeline setWonColumnEnabled(Boolean wonColumnEnabled) {
        this.wonColumnEnabled = wonColumnEnabled;
        return this;
    }

    public String getWonColumnName() {
        return wonColumnName;
    }

    public Pipeline setWonColumnName(String wonColumnName) {
        this.wonColumnName = wonColumnName;
        return this;
    }

    public List<DealStage> getStages() {
        return stages;
    }

    public Pipeline setStages(List<DealStage> stages) {
        this.stages = stages;
        return this;
    }

    /** What the pipeline tracks. The text form is the lower-case name. */
    public enum Type {
        SALES, DELIVERY;

        /** The name, case ignored; null or an unknown name gives null. */
        public static Type fromString(String text) {
            return BaseSerializer.constant(Type.class, text);
        }

        @Override
        public String toString() {
            // Locale.ENGLISH keeps "sales" and "delivery" the same whatever the device locale is.
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    /**
     * A wrapper that isDefault() returns as it is, so it is null until set.
     */
    private Boolean isDefault;
    /**
     * A primitive, so it stays false unless setHeader(true) is called.
     */
    private boolean isHeader;

    public Boolean isDefault() {
        return isDefault;
    }

    public Pipeline setDefault(Boolean isDefault) {
        this.isDefault = isDefault;
        return this;
    }

    /** A list row that only heads the pipelines of one type. */
    public boolean isHeader() {
        return isHeader;
    }

    public Pipeline setHeader(boolean header) {
        this.isHeader = header;
        return this;
    }

    public boolean valid() {
        // Only delegates to isValid from ApiResource.
        return isValid();
    }

    public boolean hasValue() {
        // The name is not trimmed here, so a name made only of spaces still counts as a value.
        return isValid() && name != null && !name.isEmpty();
    }
}
