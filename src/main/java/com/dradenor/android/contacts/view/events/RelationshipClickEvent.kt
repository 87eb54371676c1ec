/*
 * Carries the related contact that was tapped, which is never null.
 */
package com.dradenor.android.contacts.view.events

import com.dradenor.models.RelatedContact

class RelationshipClickEvent(
    val relatedContact: RelatedContact
)
