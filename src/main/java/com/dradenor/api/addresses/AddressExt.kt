/*
 * Extension helpers converting Address to and from AddressCompat; the list forms return null for a
 * null list and drop null entries.
 */
package com.dradenor.api.addresses

import com.dradenor.models.Address

object AddressExt {

    fun Address.toCompat(): AddressCompat {
        return AddressCompat(this)
    }

    fun List<AddressCompat?>?.toObject(): List<Address>? {
        return this?.filterNotNull()?.map { it.toObject() }
    }

    fun List<Address?>?.toCompat(): List<AddressCompat>? {
        return this?.filterNotNull()?.map { it.toCompat() }
    }
}
