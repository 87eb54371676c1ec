/*
 * Converts a predefined action between its JSON form, read and written through Gson's serialized
 * names, and the PredefinedAction model; a null action yields an object whose fields are all null.
 */
package com.dradenor.api.actions.predefined

import com.google.gson.annotations.SerializedName

import com.dradenor.models.predefinedaction.PredefinedAction

data class PredefinedActionCompat(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("days")
    val days: Int? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("action_group_id")
    val actionGroupID: String? = null,

    @SerializedName("variable")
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
     * The group id goes third, ahead of days and position, so this argument order must follow
     * PredefinedAction's constructor rather than this class's fields.
     */
    fun toObject(): PredefinedAction =
        PredefinedAction(id, text, actionGroupID, days, position, actionVariable)
}
