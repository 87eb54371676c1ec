package com.dradenor.exceptions;

/**
 * The server could not be reached (no network, a timeout, a broken connection). Its error message
 * is always ERROR_MESSAGE, the text that the app's "could not connect" string holds.
 */
public class ConnectivityException extends OnePageException {

    public static final String ERROR_MESSAGE = "Could not connect to the server. Please check your internet connection.";

    public ConnectivityException() {
        this(ERROR_MESSAGE);
    }

    public ConnectivityException(String message) {
        super(message);
        setErrorMessage(ERROR_MESSAGE);
    }
}
