package com.dradenor.models

import java.io.Serializable

/** A group of the account's predefined items. */
data class PredefinedItemGroup(
    var id: String? = null,
    var name: String? = null,
    var count: Int? = null,
    var position: Int? = null,
    var itemIds: List<String>? = null
) : Serializable
