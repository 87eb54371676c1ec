package com.dradenor.exceptions;

/** HTTP 402: the account's subscription does not cover the request. */
public class PaymentRequiredException extends OnePageException {

    public static final int STATUS = 402;

    public PaymentRequiredException() {
        setStatus(STATUS);
    }
}
