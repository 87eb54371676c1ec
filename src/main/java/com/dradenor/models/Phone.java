package com.dradenor.models;

import java.io.Serializable;

/**
 * A phone number of a contact, with its type (work, mobile, home, fax, other).
 */
public class Phone implements Serializable {

    private String type;
    private String value;

    public String getType() {
        return type;
    }

    public Phone setType(String type) {
        this.type = type;
        return this;
    }

    public String getValue() {
        return value;
    }

    public Phone setValue(String value) {
        this.value = value;
        return this;
    }

    public Phone() {
    }

    public Phone(String type, String value) {
        this.type = type;
        this.value = value;
    }

    /** The number with its type in parentheses, as a list shows it: "555 0100 (mobile)". */
    public String getPhoneString() {
        return type == null || type.isEmpty() ? value : value + " (" + type + ")";
    }
}
