package com.dradenor.models.internal;

/** Base64 text of bytes (android.util.Base64's flags). */
public final class Base64 {

    private Base64() {
    }

    public static String encodeToString(byte[] input, int flags) {
        return android.util.Base64.encodeToString(input, flags);
    }
}
