package com.dradenor.models.predefinedaction

import java.io.Serializable

/**
 * An action that the account offers ready-made, due a number of days ahead (or as its variable
 * says: today, tomorrow, ASAP, waiting...), at a position in its group.
 */
data class PredefinedAction(
    var id: String? = null,
    var text: String? = null,
    var itemGroupId: String? = null,
    var days: Int? = null,
    var position: Int? = null,
    var variable: String? = null
) : Serializable
