package com.dradenor.models.internal;

import java.util.Locale;

/** File names. */
public final class FileRefUtils {

    private FileRefUtils() {
    }

    /** The lower-case part after the last dot: "Report.PDF" gives "pdf"; none gives "". */
    public static String extensionFromName(String fileName) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        return dot < 0 || dot == fileName.length() - 1 ? "" : fileName.substring(dot + 1).toLowerCase(Locale.ENGLISH);
    }
}
