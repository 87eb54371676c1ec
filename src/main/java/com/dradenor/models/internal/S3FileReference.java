/*
 * Describes a file after upload: S3.upload fills key and url from the store's answer, and name and
 * size from the local file; the fluent setters return this for chaining.
 */
package com.dradenor.models.internal;

import java.io.Serializable;

/**
 * A file stored in the contact's storage: its key, name, size and address.
 */
public class S3FileReference implements Serializable {

    private String key;
    private String name;
    private Long size;
    private String url;

    public String getKey() {
        return key;
    }

    public S3FileReference setKey(String key) {
        this.key = key;
        return this;
    }

    public String getName() {
        return name;
    }

    public S3FileReference setName(String name) {
        this.name = name;
        return this;
    }

    public Long getSize() {
        return size;
    }

    public S3FileReference setSize(Long size) {
        this.size = size;
        return this;
    }

    public String getUrl() {
        return url;
    }

    public S3FileReference setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Only the key decides validity, so an answer without a Key element leaves the reference
     * invalid even when url is set.
     */
    public boolean isValid() {
        return key != null && !key.isEmpty();
    }
}
