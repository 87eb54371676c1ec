/*
 * Gson form of an Action that maps each field to a snake_case JSON key and marks created_at and
 * modified_at as ReadOnly. The secondary constructor copies an Action into this form and stores
 * its status as a string. toObject builds a new Action back through chained setters. A null action
 * gives an instance with every field null.
 */
package com.dradenor.api.actions

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import com.dradenor.api.core.io.ReadOnly
import com.dradenor.models.Action

data class ActionCompat(
        @SerializedName("id") val id: String? = null,
        @SerializedName("assignee_id") val assigneeId: String? = null,
        @SerializedName("contact_id") val contactId: String? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("date") val date: LocalDate? = null,
        @SerializedName("exact_time") val exactTime: Instant? = null,
        @SerializedName("position") val position: Int? = null,
        @SerializedName("created_at") @ReadOnly val createdAt: Instant? = null,
        @SerializedName("modified_at") @ReadOnly val modifiedAt: Instant? = null
) {
    // Builds a compat copy of the given action.
    @Suppress("ConvertSecondaryConstructorToPrimary")
    constructor(action: Action?) : this(
            id = action?.id,
            assigneeId = action?.assigneeId,
            contactId = action?.contactId,
            text = action?.text,
            status = action?.status?.toString(),
            date = action?.date,
            exactTime = action?.exactTime,
            position = action?.position,
            createdAt = action?.createdAt,
            modifiedAt = action?.modifiedAt
    )

    /**
     * Status is the only converted field. fromString must accept what the status's toString
     * produced, or the status is lost on the round trip.
     */
    @Suppress("FunctionName")
    fun toObject() =
            Action().setId(id)
                    .setAssigneeId(assigneeId)
                    .setContactId(contactId)
                    .setText(text)
                    .setCreatedAt(createdAt)
                    .setModifiedAt(modifiedAt)
                    .setStatus(Action.Status.fromString(status))
                    .setDate(date)
                    .setExactTime(exactTime)
                    .setPosition(position)
}
