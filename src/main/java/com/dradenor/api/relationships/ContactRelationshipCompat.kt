/*
 * Gson transfer form of a contact relationship that maps fields to snake_case JSON keys and
 * converts to and from the ContactRelationship model.
 */
package com.dradenor.api.relationships

import com.google.gson.annotations.SerializedName

import org.threeten.bp.Instant

import com.dradenor.api.relationships.ContactRelationshipExt.toCompat
import com.dradenor.models.ContactRelationship

data class ContactRelationshipCompat(
    @SerializedName("id") val id: String? = null,
    @SerializedName("relationship_type_id") val relationshipTypeId: String? = null,
    @SerializedName("created_at") val createdAt: Instant? = null,
    @SerializedName("modified_at") val modifiedAt: Instant? = null,
    @SerializedName("related_contacts")
    val relatedContacts: List<RelatedContactCompat>? = null
) {
    /**
     * A null relationship gives an instance whose fields are all null. Related contacts go through
     * ContactRelationshipExt, which drops null entries.
     */
    constructor(contactRelationship: ContactRelationship?) : this(
        contactRelationship?.id,
        contactRelationship?.relationshipTypeId,
        contactRelationship?.createdAt,
        contactRelationship?.modifiedAt,
        contactRelationship?.relatedContacts?.toCompat()
    )

    /**
     * Builds a new model with chained setters. A null relatedContacts list stays null rather than
     * becoming empty.
     */
    fun toObject(): ContactRelationship =
        ContactRelationship()
            .setId(id)
            .setRelatedContacts(relatedContacts?.map { it.toObject() })
            .setRelationshipTypeId(relationshipTypeId)
            .setCreatedAt(createdAt)
            .setModifiedAt(modifiedAt)
}
