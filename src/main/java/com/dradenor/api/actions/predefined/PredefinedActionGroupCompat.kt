/*
 * Mirrors a predefined action group in JSON, with its member action ids under action_ids, and
 * converts to and from the PredefinedActionGroup model.
 */
package com.dradenor.api.actions.predefined

import com.google.gson.annotations.SerializedName

import com.dradenor.models.predefinedaction.PredefinedActionGroup

data class PredefinedActionGroupCompat(
    @SerializedName("id")
    val id: String? = null,

    @SerializedName("text")
    val text: String? = null,

    @SerializedName("position")
    val position: Int? = null,

    @SerializedName("action_ids")
    val actionIds: MutableList<String>? = null
) {
    /**
     * A null group yields an object whose fields are all null.
     */
    constructor(group: PredefinedActionGroup?) : this(
            group?.id,
            group?.text,
            group?.position,
            group?.actionIds)

    fun toObject(): PredefinedActionGroup =
        PredefinedActionGroup(id, text, position, actionIds)
}
