/*
 * Asks to open the menu for one relationship of a contact.
 */
package com.dradenor.android.contacts.view.events

class OpenRelationshipMenuEvent(
    val contactId: String? = null,
    val relationshipId: String?
)
