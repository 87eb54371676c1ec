/*
 * Holds a sent message's open data: a count, an unread flag, a state string and the open times,
 * each boxed or a list so it can be null; setters return the same object.
 */
package com.dradenor.models;

import java.io.Serializable;
import java.util.List;

/**
 * Whether and when a sent e-mail was opened.
 */
public class EmailTracking implements Serializable {

    private Integer openedCount;
    private Boolean unread;
    private String state;
    /**
     * The times are kept as raw strings, not parsed; nothing here ties the list's size to
     * openedCount.
     */
    private List<String> openedAt;

    public Integer getOpenedCount() {
        return openedCount;
    }

    public EmailTracking setOpenedCount(Integer openedCount) {
        this.openedCount = openedCount;
        return this;
    }

    public Boolean getUnread() {
        return unread;
    }

    public EmailTracking setUnread(Boolean unread) {
        this.unread = unread;
        return this;
    }

    public String getState() {
        return state;
    }

    public EmailTracking setState(String state) {
        this.state = state;
        return this;
    }

    public List<String> getOpenedAt() {
        return openedAt;
    }

    public EmailTracking setOpenedAt(List<String> openedAt) {
        this.openedAt = openedAt;
        return this;
    }
}
