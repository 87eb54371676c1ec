/*
 * Converts between Url models and UrlCompat wire objects, one at a time or by list, skipping null
 * entries and keeping a null list null.
 */
package com.dradenor.api.contacts

import com.dradenor.api.contacts.contactables.UrlCompat
import com.dradenor.models.Url

object UrlExt {

    fun List<UrlCompat>?.toObject(): List<Url>? = this?.filterNotNull()?.map {
        it.toObject()
    }

    fun Url.toCompat(): UrlCompat = UrlCompat(this)


    fun List<Url>?.toCompat(): List<UrlCompat>? = this?.filterNotNull()?.map {
        it.toCompat()
    }
}
