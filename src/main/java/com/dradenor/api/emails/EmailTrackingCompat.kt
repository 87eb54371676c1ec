/*
 * Gson-mapped JSON form of email tracking data that converts both ways with the EmailTracking
 * model: the secondary constructor copies a model in, and toObject builds a new one.
 */
package com.dradenor.api.emails

import com.google.gson.annotations.SerializedName
import com.dradenor.models.EmailTracking

data class EmailTrackingCompat(
    @SerializedName("opened_count") val openedCount: Int? = 0,
    @SerializedName("unread") val unread: Boolean? = false,
    @SerializedName("state") val state: String? = null,
    @SerializedName("opened_at") val openedAt: List<String>? = null
) {
    /**
     * A null tracking gives all-null fields, because passing null explicitly overrides the 0 and
     * false defaults.
     */
    constructor(tracking: EmailTracking?) : this(
        openedCount = tracking?.openedCount,
        unread = tracking?.unread,
        state = tracking?.state,
        openedAt = tracking?.openedAt
    )

    fun toObject(): EmailTracking {
        return EmailTracking()
            .setOpenedCount(openedCount)
            .setUnread(unread)
            .setState(state)
            .setOpenedAt(openedAt)
    }
}
