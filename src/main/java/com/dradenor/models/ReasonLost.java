/*
 * Models one reason a deal can be marked lost: an id kept by ApiResource and a name, with setters
 * that return the object for chaining.
 */
package com.dradenor.models;

import com.dradenor.net.ApiResource;

import java.io.Serializable;

/**
 * A reason that a lost deal can give.
 */
public class ReasonLost extends ApiResource implements Serializable {

    private String name;

    @Override
    public ReasonLost setId(String id) {
        super.setId(id);
        return this;
    }

    public String getName() {
        return name;
    }

    public ReasonLost setName(String name) {
        this.name = name;
        return this;
    }
}
