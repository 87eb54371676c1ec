/*
 * Serializable event that carries the listing id of a clicked emails header.
 */
package com.dradenor.android.emails

import java.io.Serializable

data class EmailsHeaderClickEvent(
    val listingId: Int
) : Serializable
