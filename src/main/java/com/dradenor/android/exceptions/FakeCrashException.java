package com.dradenor.android.exceptions;

/**
 * An exception thrown to simulate a crash
 */
public class FakeCrashException extends RuntimeException {

    private final static String ERROR_MESSAGE = "This is a fake crash";

    /**
     * Unchecked, so no throws clause is needed; the message is fixed.
     */
    public FakeCrashException() {
        super(ERROR_MESSAGE);
    }
}
