package com.dradenor.exceptions;

/** A next page was asked for a list whose paginator has reached its last page. */
public class NoMorePagesException extends OnePageException {

    private static final String MESSAGE = "No more pages";

    public NoMorePagesException() {
        super(MESSAGE);
        setErrorMessage(MESSAGE);
    }
}
