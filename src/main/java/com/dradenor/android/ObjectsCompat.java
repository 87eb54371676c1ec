/*
 * Offers static null checks that hand back their argument unchanged when it is non-null and throw
 * NullPointerException otherwise, with an optional message.
 */
package com.dradenor.android;

import android.annotation.SuppressLint;

import java.util.Objects;

@SuppressLint("ObsoleteSdkInt")
public class ObjectsCompat {
    private static <T> T requireNonNullImpl(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
        return obj;
    }

    private static <T> T requireNonNullImpl(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * Delegates to java.util.Objects, which throws NullPointerException without a message when obj
     * is null.
     */
    public static <T> T requireNonNull(T obj) {
        return Objects.requireNonNull(obj);
    }

    /**
     * The message becomes the NullPointerException's detail text.
     */
    public static <T> T requireNonNull(T obj, String message) {
        return Objects.requireNonNull(obj, message);
    }
}
