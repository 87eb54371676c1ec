/*
 * Records who closed which contact's sales cycle, at what instant and with what comment, as four
 * independent nullable fields set through chained setters.
 */
package com.dradenor.models.internal;

import org.threeten.bp.Instant;

import java.io.Serializable;

/**
 * A user's closure of a contact's sales cycle: when, and with what comment.
 */
public class SalesCycleClosure implements Serializable {

    private String userId;
    private String contactId;
    /**
     * A threeten Instant is a point on the time line with no zone attached, so showing it as a
     * local date or time needs a zone as well.
     */
    private Instant closedAt;
    private String comment;

    public String getUserId() {
        return userId;
    }

    public SalesCycleClosure setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getContactId() {
        return contactId;
    }

    public SalesCycleClosure setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public Instant getClosedAt() {
        return closedAt;
    }

    public SalesCycleClosure setClosedAt(Instant closedAt) {
        this.closedAt = closedAt;
        return this;
    }

    public String getComment() {
        return comment;
    }

    public SalesCycleClosure setComment(String comment) {
        this.comment = comment;
        return this;
    }
}
