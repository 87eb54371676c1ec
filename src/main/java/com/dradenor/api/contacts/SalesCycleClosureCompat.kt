/*
 * Wire form of a sales cycle closure. The secondary constructor copies a SalesCycleClosure in,
 * turning closedAt into a Long through InstantExt. toObject builds a new closure back through its
 * chained setters.
 */
package com.dradenor.api.contacts

import com.google.gson.annotations.SerializedName
import com.dradenor.api.core.io.Exclude
import com.dradenor.api.temporal.InstantExt
import com.dradenor.models.internal.SalesCycleClosure

data class SalesCycleClosureCompat(
    @SerializedName("user_id") val userId: String? = null,
    @SerializedName("closed_at") val closedAt: Long? = null,
    @SerializedName("comment") val comment: String? = null,
    @Exclude val contactId: String? = null
) {

    /**
     * A null closure still reaches InstantExt.toCompat, which then gets null for closedAt.
     */
    constructor(closure: SalesCycleClosure?) : this(
            closure?.userId,
            InstantExt.INSTANCE.toCompat(closure?.closedAt),
            closure?.comment,
            closure?.contactId
    )

    fun toObject(): SalesCycleClosure {
        return SalesCycleClosure()
                .setUserId(userId)
                .setClosedAt(InstantExt.INSTANCE.toObject(closedAt))
                .setComment(comment)
                .setContactId(contactId)
    }
}
