package com.dradenor.api.actions.predefined

import C3.c_2

import com.dradenor.models.predefinedaction.PredefinedAction

/**
 * A null action yields all-null fields.
 */
data class PredefinedActionCompat(
    @c_2("id")
    val id: String? = null,

    @c_2("text")
    val text: String? = null,

    @c_2("days")
    val days: Int? = null,

    @c_2("position")
    val position: Int? = null,

    @c_2("action_group_id")
    val actionGroupID: String? = null,

    @c_2("variable")
    val actionVariable: String? = null
) {
    constructor(action: PredefinedAction?) : this(
            action?.id,
            action?.text,
            action?.days,
            action?.position,
            action?.itemGroupId,
            action?.variable)

    /**
     * The group id is passed third, ahead of days and position, unlike the property order here.
     */
    fun toObject(): PredefinedAction =
        PredefinedAction(id, text, actionGroupID, days, position, actionVariable)
}
