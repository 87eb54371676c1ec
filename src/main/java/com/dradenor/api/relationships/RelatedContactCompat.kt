/*
 * Gson transfer form of one related contact. Each property maps to a snake_case JSON key, and
 * every field is nullable and defaults to null, so keys missing from a response stay unset. The
 * secondary constructor converts from the RelatedContact model, and toObject converts back.
 * ContactRelationshipCompat calls toObject for each entry of its relatedContacts list.
 */
package com.dradenor.api.relationships

import com.google.gson.annotations.SerializedName

import org.threeten.bp.Instant

import com.dradenor.models.RelatedContact

data class RelatedContactCompat(
    @SerializedName("variant_id") val variantId: String? = null,
    @SerializedName("variant_name") val variantName: String? = null,
    @SerializedName("contact_id") val contactId: String? = null,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("company_id") val companyId: String? = null,
    @SerializedName("company_name") val companyName: String? = null,
    @SerializedName("photo_url") val photoUrl: String? = null,
    @SerializedName("owner_id") val ownerId: String? = null,
    @SerializedName("created_at") val createdAt: Instant? = null,
    @SerializedName("modified_at") val modifiedAt: Instant? = null
) {
    /**
     * Copies the model field by field, in the primary constructor's order. A null argument gives
     * an instance whose fields are all null.
     */
    constructor(relatedContact: RelatedContact?) : this(
        relatedContact?.variantId,
        relatedContact?.variantName,
        relatedContact?.contactId,
        relatedContact?.firstName,
        relatedContact?.lastName,
        relatedContact?.companyId,
        relatedContact?.companyName,
        relatedContact?.photoUrl,
        relatedContact?.ownerId,
        relatedContact?.createdAt,
        relatedContact?.modifiedAt
    )

    /**
     * Builds a new model with chained setters. Each of the eleven fields is passed to a setter,
     * contactId last, although the setters run in a different order from the declarations.
     */
    fun toObject(): RelatedContact =
        RelatedContact()
            .setVariantId(variantId)
            .setVariantName(variantName)
            .setFirstName(firstName)
            .setLastName(lastName)
            .setCompanyId(companyId)
            .setCompanyName(companyName)
            .setPhotoUrl(photoUrl)
            .setOwnerId(ownerId)
            .setCreatedAt(createdAt)
            .setModifiedAt(modifiedAt)
            .setContactId(contactId)
}
