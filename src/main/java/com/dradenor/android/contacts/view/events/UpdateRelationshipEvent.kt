/*
 * Asks to update a contact's relationship to a type; the existing relationship and the contact id
 * default to null.
 */
package com.dradenor.android.contacts.view.events

import com.dradenor.models.ContactRelationship
import com.dradenor.models.ContactRelationshipType

class UpdateRelationshipEvent(
    val existingRelationship: ContactRelationship? = null,
    val contactId: String? = null,
    val relationshipType: ContactRelationshipType?
)
