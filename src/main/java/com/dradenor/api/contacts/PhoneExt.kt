/*
 * Converts between Phone models and PhoneCompat wire objects, one at a time or by list, skipping
 * null entries and keeping a null list null.
 */
package com.dradenor.api.contacts

import com.dradenor.api.contacts.contactables.PhoneCompat
import com.dradenor.models.Phone

object PhoneExt {

    fun List<PhoneCompat>?.toObject(): List<Phone>? = this?.filterNotNull()?.map {
        it.toObject()
    }

    fun Phone.toCompat(): PhoneCompat = PhoneCompat(this)


    fun List<Phone>?.toCompat(): List<PhoneCompat>? = this?.filterNotNull()?.map {
        it.toCompat()
    }
}
