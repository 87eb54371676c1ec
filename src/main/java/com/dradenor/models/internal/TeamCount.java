/*
 * Pairs a user id with that user's count. Both fields are nullable and set through setters that
 * return this, and StreamCount holds these objects keyed by user id.
 */
package com.dradenor.models.internal;

import java.io.Serializable;

/**
 * The stream count of one team member.
 */
public class TeamCount implements Serializable {

    private String userId;
    private Integer count;

    public String getUserId() {
        return userId;
    }

    public TeamCount setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Integer getCount() {
        return count;
    }

    public TeamCount setCount(Integer count) {
        this.count = count;
        return this;
    }
}
