/*
 * Holds one lead source's text and three counts, with setters that return the same object. The
 * counts are boxed Integers that stay null until set, and nothing here ties them to each other.
 */
package com.dradenor.models;

import com.dradenor.net.ApiResource;

import java.io.Serializable;

/**
 * Where a contact came from (the account's list).
 */
public class LeadSource extends ApiResource implements Serializable {

    /**
     * The source's label as a plain string.
     */
    private String text;
    private Integer count;
    private Integer totalCount;
    private Integer actionStreamCount;

    @Override
    public LeadSource setId(String id) {
        super.setId(id);
        return this;
    }

    public String getText() {
        return text;
    }

    public LeadSource setText(String text) {
        this.text = text;
        return this;
    }

    public Integer getCount() {
        return count;
    }

    public LeadSource setCount(Integer count) {
        this.count = count;
        return this;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public LeadSource setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public Integer getActionStreamCount() {
        return actionStreamCount;
    }

    public LeadSource setActionStreamCount(Integer actionStreamCount) {
        this.actionStreamCount = actionStreamCount;
        return this;
    }
}
