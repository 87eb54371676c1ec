package com.dradenor.api.relationships

import D5.n_2

import com.dradenor.models.RelatedContact

object ContactRelationshipExt {
    fun RelatedContact.toCompat() = RelatedContactCompat(this)

    /**
     * Each element goes through the single-item toCompat above.
     */
    fun List<RelatedContact>.toCompat() = n_2.G(this).map { it.toCompat() }
}
