package com.dradenor.exceptions;

/** HTTP 405: the resource is not in a state that allows the request (e.g. an already completed action). */
public class MethodNotAllowedException extends OnePageException {

    public static final int STATUS = 405;

    public MethodNotAllowedException() {
        setStatus(STATUS);
    }
}
