package com.dradenor.models;

import com.dradenor.models.serializers.BaseSerializer;

import java.io.Serializable;
import java.util.Locale;

/**
 * A postal address of a contact or a company.
 */
public class Address implements Serializable {

    private String address;
    private String city;
    private String state;
    private String zipCode;
    private String countryCode;
    private Type type;

    public String getAddress() {
        return address;
    }

    public Address setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getCity() {
        return city;
    }

    public Address setCity(String city) {
        this.city = city;
        return this;
    }

    public String getState() {
        return state;
    }

    public Address setState(String state) {
        this.state = state;
        return this;
    }

    public String getZipCode() {
        return zipCode;
    }

    public Address setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public Address setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public Type getType() {
        return type;
    }

    public Address setType(Type type) {
        this.type = type;
        return this;
    }

    /** The kind of address. The text form is the lower-case name. */
    public enum Type {
        WORK, HOME, BILLING, DELIVERY, OTHER;

        /** The name, case ignored; null or an unknown name gives null. */
        public static Type fromString(String text) {
            return BaseSerializer.constant(Type.class, text);
        }

        @Override
        public String toString() {
            return name().toLowerCase(Locale.ENGLISH);
        }
    }

    /** An address is valid when any of its parts is given. */
    public boolean isValid() {
        return notEmpty(address) || notEmpty(city) || notEmpty(state) || notEmpty(zipCode) || notEmpty(countryCode);
    }

    private static boolean notEmpty(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
