/*
 * Reads parts of an Android Uri, guarding against null.
 */
package com.dradenor.android.utilities.debug;

import android.net.Uri;

import java.util.Objects;

public class UriHelper {

    /**
     * Returns the authority, or an empty string when either the Uri or its authority is null.
     */
    public static String authority(Uri uri) {
        return (uri != null && uri.getAuthority() != null) ? uri.getAuthority() : "";
    }

    /**
     * Follows the same rule as authority: a null Uri or a missing host gives an empty string,
     * never null.
     */
    public static String host(Uri uri) {
        return (uri != null && uri.getHost() != null) ? uri.getHost() : "";
    }

    public static void printDebug(String tag, Uri uri) {

        /* Print Debug Start */

        Objects.toString(uri);
        // Each accessor is guarded on its own line, so a null Uri reads nothing past
        // Objects.toString, which returns "null" for it.
        if (uri != null) uri.getAuthority();
        if (uri != null) uri.getScheme();
        if (uri != null) uri.getHost();
        if (uri != null) uri.getPath();
        if (uri != null) uri.getQuery();

        /* Print Debug End */
    }

}
