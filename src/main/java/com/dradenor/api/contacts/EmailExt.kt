/*
 * Converts between Email models and EmailCompat wire objects, one at a time or by list, skipping
 * null entries and keeping a null list null.
 */
package com.dradenor.api.contacts

import com.dradenor.api.contacts.contactables.EmailCompat
import com.dradenor.models.Email

object EmailExt {

    fun List<EmailCompat>?.toObject(): List<Email>? = this?.filterNotNull()?.map {
        it.toObject()
    }

    fun Email.toCompat(): EmailCompat = EmailCompat(this)


    fun List<Email>?.toCompat(): List<EmailCompat>? = this?.filterNotNull()?.map {
        it.toCompat()
    }
}
