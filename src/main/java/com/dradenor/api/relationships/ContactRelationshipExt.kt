/*
 * Converts RelatedContact models into RelatedContactCompat, one at a time or as lists with null
 * entries dropped.
 */
package com.dradenor.api.relationships


import com.dradenor.models.RelatedContact

object ContactRelationshipExt {
    fun RelatedContact.toCompat() = RelatedContactCompat(this)

    fun List<RelatedContact>.toCompat() = this.filterNotNull().map { it.toCompat() }
}
