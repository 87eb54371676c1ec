/*
 * Wraps one existing contact relationship, fixed at construction. OpenUpdateRelationshipEvent
 * holds the same single field, so only the type separates them.
 */
package com.dradenor.android.contacts.view.events;

import com.dradenor.models.ContactRelationship;

public final class DeleteRelationshipEvent {

    private final ContactRelationship existingRelationship;

    public DeleteRelationshipEvent(ContactRelationship existingRelationship) {
        this.existingRelationship = existingRelationship;
    }

    public final ContactRelationship getExistingRelationship() {
        return existingRelationship;
    }
}
