/*
 * Holds one user group's id and name, and overrides setId only to return Group so chained setters
 * keep their type.
 */
package com.dradenor.models;

import com.dradenor.net.ApiResource;

import java.io.Serializable;

/**
 * A group of the account's users (virtual groups).
 */
public class Group extends ApiResource implements Serializable {

    private String name;

    @Override
    public Group setId(String id) {
        super.setId(id);
        return this;
    }

    public String getName() {
        return name;
    }

    public Group setName(String name) {
        this.name = name;
        return this;
    }
}
