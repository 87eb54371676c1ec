/*
 * Reads a fetched contact's company id and reduces phone numbers to their digits, keeping a
 * leading plus only when the input already starts with one.
 */
package com.dradenor.android.utilities.contact

import com.dradenor.android.api.contacts.GetContactResult

import java.io.IOException

fun checkIfCompanyIdNotNull(contact: GetContactResult): Boolean {
    return contact.contact != null && contact.contact?.companyId != null
}

/**
 * Every non-digit is dropped before "+" is added, so "(12) 34-5" becomes "+12345". Empty or
 * digit-free input gives just "+".
 */
@Throws(IOException::class)
fun retrieveGlobalPhoneNumber(phoneNumber: String): String {
    val phoneBuilder = StringBuilder()
    for (c in phoneNumber) {
        if (c.isDigit()) phoneBuilder.append(c)
    }
    phoneBuilder.insert(0, "+")
    return phoneBuilder.toString()
}

@Throws(IOException::class)
fun retrieveOnlyPhoneNumberDigits(phoneNumber: String): String {
    // Only a plus as the very first character counts; " +12" loses its plus and returns "12".
    return if (phoneNumber.startsWith("+")) {
        retrieveGlobalPhoneNumber(phoneNumber)
    } else {
        val phoneBuilder = StringBuilder()
        for (c in phoneNumber) {
            if (c.isDigit()) phoneBuilder.append(c)
        }
        phoneBuilder.toString()
    }
}
