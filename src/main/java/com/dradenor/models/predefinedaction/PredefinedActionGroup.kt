package com.dradenor.models.predefinedaction

import java.io.Serializable

/** A group of the account's predefined actions, in order. */
data class PredefinedActionGroup(
    var id: String? = null,
    var text: String? = null,
    var position: Int? = null,
    var actionIds: MutableList<String>? = null
) : Serializable
