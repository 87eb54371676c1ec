/*
 * Holds a country's values as plain nullable fields. Each setter stores its argument unchanged and
 * returns the same object so setters can be chained.
 */
package com.dradenor.models.internal;

import java.io.Serializable;

/**
 * A country: its ISO code, name and phone prefix.
 */
public class Country implements Serializable {

    private String code;
    private String name;
    private String prefix;
    /**
     * May be null; nothing in this class reads it beyond its getter.
     */
    private Integer popularity;

    public String getCode() {
        return code;
    }

    public Country setCode(String code) {
        this.code = code;
        return this;
    }

    public String getName() {
        return name;
    }

    public Country setName(String name) {
        this.name = name;
        return this;
    }

    public String getPrefix() {
        return prefix;
    }

    public Country setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public Integer getPopularity() {
        return popularity;
    }

    public Country setPopularity(Integer popularity) {
        this.popularity = popularity;
        return this;
    }
}
