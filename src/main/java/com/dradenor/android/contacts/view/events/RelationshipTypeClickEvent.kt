/*
 * Carries the tapped relationship type and its contact, plus an existing relationship that
 * defaults to null.
 */
package com.dradenor.android.contacts.view.events

import com.dradenor.models.ContactRelationship
import com.dradenor.models.ContactRelationshipType

class RelationshipTypeClickEvent(
    val existingRelationship: ContactRelationship? = null,
    val contactId: String? = null,
    val relationshipType: ContactRelationshipType?
)
