/*
 * Asks to add a relationship of a given type to a contact; both values may be null.
 */
package com.dradenor.android.contacts.view.events

import com.dradenor.models.ContactRelationshipType

class AddRelationshipEvent(
    val contactId: String? = null,
    val relationshipType: ContactRelationshipType?
)
