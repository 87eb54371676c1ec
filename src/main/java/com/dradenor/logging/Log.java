package com.dradenor.logging;

/** The SDK's log: android.util.Log's info and error lines. */
public final class Log {

    private final String tag;

    private Log(String tag) {
        this.tag = tag;
    }

    /** A log that writes under the class's simple name. */
    public static Log create(Class<?> type) {
        return new Log(type.getSimpleName());
    }

    public static void i(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, String.valueOf(message));
    }

    public void i(String message) {
        i(tag, message);
    }

    public void e(String message) {
        e(tag, message);
    }
}
