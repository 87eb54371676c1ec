package com.dradenor.api.actions.predefined

import C3.c_2

import com.dradenor.models.predefinedaction.PredefinedActionGroup

data class PredefinedActionGroupCompat(
    @c_2("id")
    val id: String? = null,

    @c_2("text")
    val text: String? = null,

    @c_2("position")
    val position: Int? = null,

    @c_2("action_ids")
    val actionIds: MutableList<String>? = null
) {
    /**
     * A null group yields all-null fields, including actionIds.
     */
    constructor(group: PredefinedActionGroup?) : this(
            group?.id,
            group?.text,
            group?.position,
            group?.actionIds)

    /**
     * Arguments follow the same order as the properties here.
     */
    fun toObject(): PredefinedActionGroup =
        PredefinedActionGroup(id, text, position, actionIds)
}
