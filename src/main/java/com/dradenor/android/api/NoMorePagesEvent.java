/*
 * Result event signalling that a listing has no more pages. It is identified by listing id and may
 * carry a BadRequestException.
 */
package com.dradenor.android.api;

import com.dradenor.exceptions.BadRequestException;

public class NoMorePagesEvent extends BaseResult {
    private final int listingId;
    private BadRequestException exception;

    public NoMorePagesEvent(int listingId) {
        this.listingId = listingId;
    }

    public NoMorePagesEvent(int listId, BadRequestException e) {
        this.listingId = listId;
        this.exception = e;
    }

    /**
     * Null when the event was built with the single-argument constructor.
     */
    public BadRequestException getException() {
        return exception;
    }

    public int getListingId() {
        return listingId;
    }
}
