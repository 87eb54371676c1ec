/*
 * Gson model of one contact as returned by the enhancement endpoints, mapping snake_case JSON keys
 * to Kotlin properties and reusing the address, email, phone and URL compat types.
 */
package com.dradenor.api.enhancement

import com.google.gson.annotations.SerializedName

import com.dradenor.api.addresses.AddressCompat
import com.dradenor.api.contacts.contactables.EmailCompat
import com.dradenor.api.contacts.contactables.PhoneCompat
import com.dradenor.api.contacts.contactables.UrlCompat

/**
 * Every property defaults to null, so keys missing from the JSON stay null and callers must
 * null-check, including enhanceable. The company property is read from the company_name key.
 */
data class ContactViewEnhancement(

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("first_name")
    val firstName: String? = null,

    @SerializedName("background")
    val background: String? = null,

    @SerializedName("last_name")
    val lastName: String? = null,

    @SerializedName("urls")
    val urls: List<UrlCompat>? = null,

    @SerializedName("photo_url")
    val photoUrl: String? = null,

    @SerializedName("company_name")
    val company: String? = null,

    @SerializedName("job_title")
    val jobTitle: String? = null,

    @SerializedName("phones")
    val phoneNumbers: List<PhoneCompat>? = null,

    @SerializedName("emails")
    val emails: List<EmailCompat>? = null,

    @SerializedName("address_list")
    val addresses: List<AddressCompat>? = null,

    @SerializedName("enhanceable")
    val enhanceable: Boolean? = null,
)
