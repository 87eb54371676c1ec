/*
 * Holds one web address of a contact together with its type, both kept as plain strings.
 */
package com.dradenor.models;

import java.io.Serializable;

/**
 * A web site of a contact, with its type (website, blog, other).
 */
public class Url implements Serializable {

    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public Url setType(String type) {
        this.type = type;
        return this;
    }

    public String getValue() {
        return value;
    }

    public Url setValue(String value) {
        this.value = value;
        return this;
    }

    /**
     * Leaves the type and the value null, to be filled later through the setters.
     */
    public Url() {
    }

    /**
     * Sets the type and the value in a single step.
     */
    public Url(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
