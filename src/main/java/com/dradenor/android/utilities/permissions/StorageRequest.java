/*
 * Serializable holder of a Reason enum that maps the purpose of a storage request to and from a
 * short string key. fromString turns a key back into its constant and toString returns the key, so
 * each of the five named keys survives a round trip unchanged.
 */
package com.dradenor.android.utilities.permissions;

import java.io.Serializable;

public class StorageRequest implements Serializable {
    private static final String REASON_SELECT_FILE = "select_file";
    private static final String REASON_CAPTURE_IMAGE = "capture_image";
    private static final String REASON_DOWNLOAD_FILE_INT = "download_internal";
    private static final String REASON_DOWNLOAD_FILE_EXT = "download_external";
    private static final String REASON_OPEN_GALLERY = "open_gallery";
    private static final String REASON_OTHER = "other";

    public enum Reason {
        SELECT_FILE(REASON_SELECT_FILE),
        CAPTURE_IMAGE(REASON_CAPTURE_IMAGE),
        DOWNLOAD_INTERNAL(REASON_DOWNLOAD_FILE_INT),
        DOWNLOAD_EXTERNAL(REASON_DOWNLOAD_FILE_EXT),
        OPEN_GALLERY(REASON_OPEN_GALLERY),
        OTHER(REASON_OTHER);

        private String mReason;

        Reason(String reason) {
            mReason = reason;
        }

        /**
         * A null key gives null, a known key gives its constant, and any other key gives OTHER.
         */
        public static Reason fromString(String reason) {
            if (reason == null) {
                return null;
            }
            switch (reason) {
                case REASON_SELECT_FILE:
                    return SELECT_FILE;
                case REASON_CAPTURE_IMAGE:
                    return CAPTURE_IMAGE;
                case REASON_DOWNLOAD_FILE_INT:
                    return DOWNLOAD_INTERNAL;
                case REASON_DOWNLOAD_FILE_EXT:
                    return DOWNLOAD_EXTERNAL;
                case REASON_OPEN_GALLERY:
                    return OPEN_GALLERY;
                default:
                    // The unmatched key is written into the single shared OTHER constant, so
                    // OTHER.toString afterwards returns the last unmatched key, for example
                    // "archive" instead of "other", everywhere in the process.
                    OTHER.mReason = reason;
                    return OTHER;
            }
        }

        @Override
        public String toString() {
            return this.mReason;
        }
    }
}
