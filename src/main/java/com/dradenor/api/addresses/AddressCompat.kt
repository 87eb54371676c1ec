/*
 * Gson-mapped wire form of an Address: the secondary constructor flattens a model into strings,
 * and toObject rebuilds a model through chained setters, parsing type via Address.Type.fromString.
 */
package com.dradenor.api.addresses

import com.google.gson.annotations.SerializedName
import com.dradenor.models.Address

data class AddressCompat(
    @SerializedName("address") val address: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("zip_code") val zipCode: String? = null,
    @SerializedName("country_code") val countryCode: String? = null,
    @SerializedName("type") val type: String? = null,
) {
    /**
     * A null address or any null field becomes an empty string, so an instance built here never
     * holds null.
     */
    constructor(address: Address?) : this(
        address?.address ?: "",
        address?.city ?: "",
        address?.state ?: "",
        address?.zipCode ?: "",
        address?.countryCode ?: "",
        address?.type?.toString() ?: "",
    )

    /**
     * Null fields pass straight to the setters.
     */
    fun toObject(): Address {
        return address
            .let { Address().setAddress(it) }
            .setCity(city)
            .setState(state)
            .setZipCode(zipCode)
            .setCountryCode(countryCode)
            .setType(Address.Type.fromString(type))
    }
}
