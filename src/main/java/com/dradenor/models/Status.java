/*
 * Holds one status of the account as the server sends it: its text, status value, color and
 * description, and three counts of its contacts. The setters return this so that a status can be
 * built in one chained expression.
 */
package com.dradenor.models;

import com.dradenor.net.ApiResource;

import java.io.Serializable;

/**
 * A contact status of the account (e.g. Lead, Customer), with the counts of its contacts.
 */
public class Status extends ApiResource implements Serializable {

    private String text;
    private String status;
    private String color;
    private String description;
    /**
     * The counts are Integer rather than int, so null means the answer had no count, which is not
     * the same as zero.
     */
    private Integer count;
    private Integer totalCount;
    private Integer actionStreamCount;

    /**
     * Overridden only to narrow the return type to Status, so setId can start or continue a chain
     * of setters.
     */
    @Override
    public Status setId(String id) {
        super.setId(id);
        return this;
    }

    public String getText() {
        return text;
    }

    public Status setText(String text) {
        this.text = text;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public Status setStatus(String status) {
        this.status = status;
        return this;
    }

    public String getColor() {
        return color;
    }

    public Status setColor(String color) {
        this.color = color;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public Status setDescription(String description) {
        this.description = description;
        return this;
    }

    public Integer getCount() {
        return count;
    }

    public Status setCount(Integer count) {
        this.count = count;
        return this;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public Status setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
        return this;
    }

    public Integer getActionStreamCount() {
        return actionStreamCount;
    }

    public Status setActionStreamCount(Integer actionStreamCount) {
        this.actionStreamCount = actionStreamCount;
        return this;
    }
}
