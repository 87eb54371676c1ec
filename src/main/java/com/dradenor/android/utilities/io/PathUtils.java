/*
 * Holds the content URI string for the public downloads provider.
 */
package com.dradenor.android.utilities.io;

public class PathUtils {

    public static final String DOWNLOADS_URI = "content://downloads/public_downloads";

    private static final String TAG = PathUtils.class.getSimpleName();

}
