package com.dradenor.exceptions;

/** A list was asked for under a listing type that has no source. */
public class InvalidListingTypeException extends OnePageException {

    public InvalidListingTypeException(String message) {
        super(message);
        setErrorMessage(message);
    }
}
