/*
 * Describes a local file by path, MIME type and size; getName derives the file name from the path,
 * and isValid reports whether a path and a size are both set.
 */
package com.dradenor.models.internal;

import java.io.Serializable;

/**
 * A local file about to be uploaded: its path (or name), type and size.
 */
public class FileReference implements Serializable {

    private String path;
    private String mimeType;
    private Long size;

    public String getPath() {
        return path;
    }

    public FileReference setPath(String path) {
        this.path = path;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public FileReference setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public Long getSize() {
        return size;
    }

    public FileReference setSize(Long size) {
        this.size = size;
        return this;
    }

    /** The last part of the path. */
    public String getName() {
        if (path == null) {
            return null;
        }
        // Only '/' counts as a separator: "docs/a.pdf" gives "a.pdf", a path with no slash is
        // returned whole, and a path ending in '/' gives "".
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    /**
     * The MIME type is not checked, and a size of 0 still passes; only a null size or a null or
     * empty path fails.
     */
    public boolean isValid() {
        return path != null && !path.isEmpty() && size != null;
    }
}
