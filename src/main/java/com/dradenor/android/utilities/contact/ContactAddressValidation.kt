/*
 * Compares an existing contact Address with an enhanced one, field by field, and checks a single
 * Address for empty fields. checkIfContactAddressExist returns true when the existing value is
 * null or empty, or differs from the new one. The two-argument checkExistAddress is true if this
 * holds for any of city, zip code, country code or state. The two-argument
 * checkIfAddressFromEnhancedContactHasNewData is instead true when any single field is equal.
 */
package com.dradenor.android.utilities.contact

import android.text.TextUtils
import com.dradenor.models.Address

fun checkAddressNotExistBefore(existAddress: String, enhancedAddress: String): Boolean =
    existAddress == enhancedAddress

fun checkExistAddress(address: Address, existAddress: Address?): Boolean {
    return (checkIfContactAddressExist(existAddress?.city, address.city)
            || checkIfContactAddressExist(existAddress?.zipCode, address.zipCode)
            || checkIfContactAddressExist(existAddress?.countryCode, address.countryCode)
            || checkIfContactAddressExist(existAddress?.state, address.state))
}

fun checkIfAddressFromEnhancedContactHasNewData(
    existAddress: Address,
    enhancedAddress: Address,
): Boolean {
    return (existAddress.city == enhancedAddress.city
            || existAddress.state == enhancedAddress.state
            || existAddress.countryCode == enhancedAddress.countryCode
            || existAddress.zipCode == enhancedAddress.zipCode)
}

// ~~~ UTIL ~~~ //
fun checkIfContactAddressExist(existAddress: String?, enhancedAddress: String): Boolean {
    var exist = true
    // Example: existing null or "" gives true, "Oslo" against "Oslo" gives false, and "Oslo"
    // against "Bergen" gives true.
    if (!TextUtils.isEmpty(existAddress)) {
        exist = existAddress != enhancedAddress
    }
    return exist
}

/**
 * Check if exist Address that have data
 */
fun checkExistAddress(address: Address): Boolean {
    // checkIfContactAddressHaveData returns true for an empty value. So this is false only when
    // all four fields are empty, and true when at least one has text.
    return !(checkIfContactAddressHaveData(address.city)
            && checkIfContactAddressHaveData(address.zipCode)
            && checkIfContactAddressHaveData(address.countryCode)
            && checkIfContactAddressHaveData(address.state))
}

/**
 * Check that Address from enhanced Contact has any data
 */
fun checkIfAddressFromEnhancedContactHasNewData(enhancedAddress: Address): Boolean {
    return (enhancedAddress.city != null && enhancedAddress.city.isNotEmpty()
            || enhancedAddress.state != null && enhancedAddress.state.isNotEmpty()
            || enhancedAddress.countryCode != null && enhancedAddress.countryCode.isNotEmpty()
            || enhancedAddress.zipCode != null && enhancedAddress.zipCode.isNotEmpty())
}

// ~~~ UTIL ~~~ //
fun checkIfContactAddressHaveData(enhancedAddress: String): Boolean {
    return TextUtils.isEmpty(enhancedAddress)
}
