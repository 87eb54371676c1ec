/*
 * Holds one contact read from the device as nullable parts and flattens them into a ContactCompat,
 * which then yields a Contact. There are two pairs of overloads. One pair passes Countries to each
 * address conversion and copies the image data. The other converts addresses without Countries and
 * sets no image. Each toObject goes through its matching toCompat, and Builder gathers parts in
 * mutable fields before handing them to the constructor, where the id check runs.
 */
package com.dradenor.android.imprt.data

import com.dradenor.api.addresses.AddressCompat
import com.dradenor.api.contacts.ContactCompat
import com.dradenor.api.contacts.contactables.EmailCompat
import com.dradenor.api.contacts.contactables.PhoneCompat
import com.dradenor.api.contacts.contactables.UrlCompat
import com.dradenor.models.Contact
import com.dradenor.models.Countries

/**
 * Every property defaults to null, but construction fails unless id is set.
 */
data class DeviceContact(
    val id: Long? = null,
    val basicContact: BasicDeviceContact? = null,
    val structuredName: StructuredName? = null,
    val organization: DeviceOrganization? = null,
    val note: DeviceNote? = null,
    val phones: List<DevicePhone?>? = null,
    val emails: List<DeviceEmail?>? = null,
    val websites: List<DeviceWebsite?>? = null,
    val addresses: List<DeviceAddress?>? = null,
) {
    init {
        // requireNotNull throws IllegalArgumentException, so a Builder whose id was never assigned
        // fails in build().
        requireNotNull(id) { "Non-null DeviceContact#id required!" }
    }

    /**
     * Converts contact to [ContactCompat] so that [Contact] can be created. Addresses are
     * converted using the given [countries]. Prefix choices are optional.
     */
    fun toCompat(
        countries: Countries,
        prefixChoices: List<String>? = null
    ): ContactCompat {
        // The title is kept only when the structured name's prefix matches one of prefixChoices.
        // Null list entries are dropped by mapNotNull, while a null list stays null rather than
        // becoming empty.
        return ContactCompat(
            title = structuredName?.prefix?.toCompat(prefixChoices),
            firstName = structuredName?.givenName,
            lastName = structuredName?.familyName,
            jobTitle = organization?.title,
            companyName = organization?.name,
            photoUrl = basicContact?.photoUri,
            background = note?.text,
            phones = phones?.mapNotNull { it?.toCompat() },
            emails = emails?.mapNotNull { it?.toCompat() },
            urls = websites?.mapNotNull { it?.toCompat() },
            addressList = addresses?.mapNotNull { it?.toCompat(countries) },
            image = basicContact?.imageData
        )
    }

    /**
     * Converts contact to [Contact]. Addresses are converted using the given [countries].
     * Prefix choices are optional.
     */
    fun toObject(
        countries: Countries,
        prefixChoices: List<String>? = null
    ): Contact {
        return toCompat(countries, prefixChoices).toObject()
    }

    /**
     * Unlike the Countries overload, this one passes no image and converts addresses with their
     * no-argument toCompat.
     */
    fun toCompat(prefixChoices: List<String>? = null): ContactCompat {
        return ContactCompat(
            title = structuredName?.prefix?.toCompat(prefixChoices),
            firstName = structuredName?.givenName,
            lastName = structuredName?.familyName,
            jobTitle = organization?.title,
            companyName = organization?.name,
            photoUrl = basicContact?.photoUri,
            background = note?.text,
            phones = phones?.mapNotNull { it?.toCompat() },
            emails = emails?.mapNotNull { it?.toCompat() },
            urls = websites?.mapNotNull { it?.toCompat() },
            addressList = addresses?.mapNotNull { it?.toCompat() },
        )
    }

    fun toObject(prefixChoices: List<String>? = null): Contact {
        return toCompat(prefixChoices).toObject()
    }

    /**
     * Determine the matching prefix from the [choices] provided, ignoring dots and case. If there
     * are no prefix [choices] returns null.
     */
    private fun String.toCompat(choices: List<String>?): String? {
        // A null choices list gives a null title even when the contact has a prefix.
        choices ?: return null
        // A local helper, so the choices and the contact's prefix are compared in the same form.
        fun String.normalize(): String {
            return this.replace(".", "")
                .lowercase()
        }
        // Maps each normalized choice back to its original spelling. If two choices normalize
        // alike, toMap keeps the later one, so ["Dr", "Dr."] maps "dr" to "Dr.".
        val normalizedPrefixToPrefix = choices.map(String::normalize)
            .zip(choices)
            .toMap()
        // For choices ["Dr.", "Mr."], a prefix "DR" normalizes to "dr" and returns "Dr."; a prefix
        // with no match returns null.
        return normalizedPrefixToPrefix[this.normalize()]
    }

    /**
     * Builder class for [DeviceContact]
     */
    data class Builder(
        var id: Long? = null,
        var basicContact: BasicDeviceContact? = null,
        var structuredName: StructuredName? = null,
        var organization: DeviceOrganization? = null,
        var note: DeviceNote? = null,
        var phones: List<DevicePhone?>? = null,
        var emails: List<DeviceEmail?>? = null,
        var websites: List<DeviceWebsite?>? = null,
        var addresses: List<DeviceAddress?>? = null
    ) {
        fun build(): DeviceContact {
            // Fields are copied as they stand, and the constructor's init block does the only
            // validation.
            return DeviceContact(
                id = id,
                basicContact = basicContact,
                structuredName = structuredName,
                organization = organization,
                note = note,
                phones = phones,
                emails = emails,
                websites = websites,
                addresses = addresses
            )
        }
    }
}
