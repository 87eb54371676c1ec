package com.dradenor.api.actions.bulkaction

import C3.c_2
import G6.d_2
import G6.e_2
import com.dradenor.api.core.io.ReadOnly

/**
 * Every field is nullable and defaults to null, so an instance can hold any subset;
 * BulkActionData(id = "a1") leaves the other nine null. Equality compares all ten values.
 */
data class BulkActionData(
    /**
     * id - action id.
     */
    @c_2("id") val id: String? = null,
    /**
     * assignee_id - assignee id
     */
    @c_2("assignee_id") val assigneeId: String? = null,
    /**
     * contact_id - contact id
     */
    @c_2("contact_id") val contactId: String? = null,
    /**
     * text - text of the action
     */
    @c_2("text") val text: String? = null,
    /**
     * status - action status
     */
    @c_2("status") val status: String? = null,
    /**
     * date - action date
     */
    @c_2("date") val date: e_2? = null,
    /**
     * done - state of the action
     */
    @c_2("done") val actionDone: Boolean? = null,
    /**
     * position - position of the action
     */
    @c_2("position") val position: Int? = null,
    /**
     * @see ReadOnly
     */
    @ReadOnly
    @c_2("created_at") val createdAt: d_2? = null,
    /**
     * @see ReadOnly
     */
    @ReadOnly
    @c_2("modified_at") val modifiedAt: d_2? = null
)
