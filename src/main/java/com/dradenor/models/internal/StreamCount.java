/*
 * Maps each user id to that user's TeamCount; the map is null until set or deserialized, and keys
 * are not checked against each TeamCount's own userId.
 */
package com.dradenor.models.internal;

import java.io.Serializable;
import java.util.Map;

/**
 * The stream counts, by user id.
 */
public class StreamCount implements Serializable {

    private Map<String, TeamCount> counts;

    public Map<String, TeamCount> getCounts() {
        return counts;
    }

    public StreamCount setCounts(Map<String, TeamCount> counts) {
        this.counts = counts;
        return this;
    }
}
