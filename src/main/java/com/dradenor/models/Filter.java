/*
 * Holds a saved filter's id and name; setId is overridden only so that a chain such as new
 * Filter().setId(id).setName(name) keeps the Filter type.
 */
package com.dradenor.models;

import com.dradenor.net.ApiResource;

import java.io.Serializable;

/**
 * A saved contact filter of the account.
 */
public class Filter extends ApiResource implements Serializable {

    private String name;

    @Override
    public Filter setId(String id) {
        super.setId(id);
        return this;
    }

    public String getName() {
        return name;
    }

    public Filter setName(String name) {
        this.name = name;
        return this;
    }
}
