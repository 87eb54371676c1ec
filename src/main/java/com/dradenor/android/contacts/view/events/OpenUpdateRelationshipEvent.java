package com.dradenor.android.contacts.view.events;

import com.dradenor.models.ContactRelationship;

/**
 * Wraps one existing contact relationship, the same payload DeleteRelationshipEvent carries. Only
 * the type tells the two events apart.
 */
public final class OpenUpdateRelationshipEvent {

    private final ContactRelationship existingRelationship;

    public OpenUpdateRelationshipEvent(ContactRelationship existingRelationship) {
        this.existingRelationship = existingRelationship;
    }

    public final ContactRelationship getExistingRelationship() {
        return existingRelationship;
    }
}
