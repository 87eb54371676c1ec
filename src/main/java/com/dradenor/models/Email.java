/*
 * Holds one address and its type as two plain strings with chaining setters; the two-argument
 * constructor sets both, and the empty one leaves both null.
 */
package com.dradenor.models;

import java.io.Serializable;

/**
 * An e-mail address of a contact, with its type (work, home, other).
 */
public class Email implements Serializable {

    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public Email setType(String type) {
        this.type = type;
        return this;
    }

    public String getValue() {
        return value;
    }

    public Email setValue(String value) {
        this.value = value;
        return this;
    }

    public Email() {
    }

    public Email(String type, String value) {
        this.type = type;
        this.value = value;
    }
}
