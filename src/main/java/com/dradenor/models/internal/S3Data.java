package com.dradenor.models.internal;

import java.io.Serializable;
import java.util.Map;

/**
 * The form for uploading a file to the contact's storage: where to post it, the fields to send, and the space left.
 */
public class S3Data implements Serializable {

    private String url;
    private Map<String, String> fields;
    private Long remaining;
    private String displayQuota;

    public String getUrl() {
        return url;
    }

    public S3Data setUrl(String url) {
        this.url = url;
        return this;
    }

    public Map<String, String> getFields() {
        return fields;
    }

    public S3Data setFields(Map<String, String> fields) {
        this.fields = fields;
        return this;
    }

    public Long getRemaining() {
        return remaining;
    }

    public S3Data setRemaining(Long remaining) {
        this.remaining = remaining;
        return this;
    }

    public String getDisplayQuota() {
        return displayQuota;
    }

    public S3Data setDisplayQuota(String displayQuota) {
        this.displayQuota = displayQuota;
        return this;
    }

    /** Usable when the server gave the address to post to. */
    public boolean isValid() {
        return url != null && !url.isEmpty();
    }
}
