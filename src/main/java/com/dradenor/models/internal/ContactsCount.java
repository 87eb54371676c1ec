/*
 * Wraps a map from user id to that user's CountMap; the field stays null until setCounts is
 * called.
 */
package com.dradenor.models.internal;

import java.io.Serializable;
import java.util.Map;

/**
 * The contacts' counts per letter, by user id.
 */
public class ContactsCount implements Serializable {

    private Map<String, CountMap> counts;

    public Map<String, CountMap> getCounts() {
        return counts;
    }

    public ContactsCount setCounts(Map<String, CountMap> counts) {
        this.counts = counts;
        return this;
    }
}
