package com.dradenor.api.actions

import C3.c_2
import G6.d_2
import G6.e_2
import com.dradenor.api.core.io.ReadOnly
import com.dradenor.models.Action

/**
 * Every field is nullable and defaults to null. The Action constructor copies field by field,
 * gives an all-null instance for a null action, and keeps status as its string form.
 */
data class ActionCompat(
        @c_2("id") val id: String? = null,
        @c_2("assignee_id") val assigneeId: String? = null,
        @c_2("contact_id") val contactId: String? = null,
        @c_2("text") val text: String? = null,
        @c_2("status") val status: String? = null,
        @c_2("date") val date: e_2? = null,
        @c_2("exact_time") val exactTime: d_2? = null,
        @c_2("position") val position: Int? = null,
        @c_2("created_at") @ReadOnly val createdAt: d_2? = null,
        @c_2("modified_at") @ReadOnly val modifiedAt: d_2? = null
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
     * Reverses the copy. Status goes back through Action.Status.fromString, so its toString output
     * must parse back for the value to survive.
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
