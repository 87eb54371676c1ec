package com.dradenor.exceptions;

/** HTTP 400: the server refused the request; getErrors() names the fields at fault. */
public class BadRequestException extends OnePageException {

    public static final int STATUS = 400;

    public BadRequestException() {
        setStatus(STATUS);
    }
}
