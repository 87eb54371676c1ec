/*
 * Reports the calling thread: its name alone, or a log line under the given tag with its name, id
 * and priority.
 */
package com.dradenor.logging;

/** The current thread, for log lines. */
public final class ThreadHelper {

    private ThreadHelper() {
    }

    public static String name() {
        return Thread.currentThread().getName();
    }

    public static void logThreadSignature(String tag) {
        Thread thread = Thread.currentThread();
        Log.i(tag, "thread " + thread.getName() + " (id " + thread.getId() + ", priority " + thread.getPriority() + ")");
    }
}
