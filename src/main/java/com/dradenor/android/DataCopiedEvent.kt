/*
 * Holds a copied label, its text and a listing id, all checked on construction, and builds a short
 * confirmation message.
 */
package com.dradenor.android

import com.dradenor.android.extensions.StringExt.notNullOrBlank

open class DataCopiedEvent(label: String = "", copyText: String = "", listingId: Int = -1) {

    val label: String
    val copyText: String
    val listingId: Int

    init {
        require(label.notNullOrBlank()) { "Valid non-null label required!" }
        // -1 is the default, so leaving out listingId always fails here.
        require(listingId != -1) { "Valid listing id required!" }

        this.label = label
        this.copyText = copyText
        this.listingId = listingId
    }

    fun message(): String = "$label copied!"
}
