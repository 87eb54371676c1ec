package com.dradenor.models.internal;

import java.io.Serializable;

/**
 * The request to close a contact's sales cycle, with its comment.
 */
public class CloseSalesCycle implements Serializable {

    private String comment;

    public String getComment() {
        return comment;
    }

    public CloseSalesCycle setComment(String comment) {
        this.comment = comment;
        return this;
    }

    public CloseSalesCycle(String comment) {
        this.comment = comment;
    }
}
