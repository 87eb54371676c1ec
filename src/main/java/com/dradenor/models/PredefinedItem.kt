package com.dradenor.models

import java.io.Serializable

/** A product or service that the account offers for deals, at a cost and a price; it may be in a group. */
data class PredefinedItem(
    var id: String? = null,
    var name: String? = null,
    var description: String? = null,
    var itemGroupId: String? = null,
    var position: Int? = null,
    var cost: Double? = null,
    var price: Double? = null
) : Serializable {
    /** Chosen in a list of items to add. */
    var checked: Boolean = false
}
