package com.dradenor.api.actions.bulkaction

import com.google.gson.annotations.SerializedName
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import com.dradenor.api.core.io.ReadOnly

/**
 * Every field is nullable and defaults to null, so an instance can hold any subset;
 * BulkActionData(id = "a1") leaves the other nine null. Equality compares all ten values.
 */
data class BulkActionData(
    /**
     * id - action id.
     */
    @SerializedName("id") val id: String? = null,
    /**
     * assignee_id - assignee id
     */
    @SerializedName("assignee_id") val assigneeId: String? = null,
    /**
     * contact_id - contact id
     */
    @SerializedName("contact_id") val contactId: String? = null,
    /**
     * text - text of the action
     */
    @SerializedName("text") val text: String? = null,
    /**
     * status - action status
     */
    @SerializedName("status") val status: String? = null,
    /**
     * date - action date
     */
    @SerializedName("date") val date: LocalDate? = null,
    /**
     * done - state of the action
     */
    @SerializedName("done") val actionDone: Boolean? = null,
    /**
     * position - position of the action
     */
    @SerializedName("position") val position: Int? = null,
    /**
     * @see ReadOnly
     */
    @ReadOnly
    @SerializedName("created_at") val createdAt: Instant? = null,
    /**
     * @see ReadOnly
     */
    @ReadOnly
    @SerializedName("modified_at") val modifiedAt: Instant? = null
)
