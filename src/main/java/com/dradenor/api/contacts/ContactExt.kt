/*
 * Extension helpers that turn model addresses and per-user sales cycle closures into the wire
 * types that requests send.
 */
package com.dradenor.api.contacts

import com.dradenor.api.addresses.AddressCompat
import com.dradenor.api.addresses.AddressExt.toCompat
import com.dradenor.models.Address
import com.dradenor.models.internal.SalesCycleClosure

object ContactExt {

    // Always yields count entries, filling missing addresses with empty ones
    fun List<Address?>?.toCompat(count: Int = 2): List<AddressCompat> = List(count) {
        // With count 2 and a list holding one address, index 0 converts it and index 1 gets an
        // empty address. A null list gives two empty ones.
        this?.getOrNull(it)?.toCompat() ?: ContactCompat.emptyAddress()
    }

    fun Map<String, SalesCycleClosure>.toCompatSalesClosures(): List<SalesCycleClosureCompat> =
        values.filterNotNull().map {
            SalesCycleClosureCompat(it)
        }.toList()

    fun Map<String, SalesCycleClosure>.toCompatUserIds(): List<String> = keys.toList()
}
