/*
 * Holds a tag's name and its counts. Equality and hashing use the name only, so two tags with the
 * same name but different counts are equal, and they collapse into one entry in a set or as a map
 * key.
 */
package com.dradenor.models;

import java.io.Serializable;
import java.util.Objects;

/**
 * A contact tag; tags are told apart by name.
 */
public class Tag implements Serializable {

    private String name;
    private Integer count;
    private Integer totalCount;
    private Integer actionStreamCount;

    public String getName() {
        return name;
    }

    public Tag setName(String name) {
        this.name = name;
        return this;
    }

    public Integer getCount() {
        return count;
    }

    public Tag setCount(Integer count) {
        this.count = count;
        return this;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Tag setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public Integer getActionStreamCount() {
        return actionStreamCount;
    }

    public Tag setActionStreamCount(Integer actionStreamCount) {
        this.actionStreamCount = actionStreamCount;
        return this;
    }

    /**
     * Two tags whose names are both null are equal. Because the classes must match exactly, an
     * instance of a subclass never equals a plain Tag.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return java.util.Objects.equals(name, ((Tag) o).name);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: the same name gives the same hash, and a null name hashes to 0.
        return java.util.Objects.hashCode(name);
    }
}
