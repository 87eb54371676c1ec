/*
 * Pairs a contact id with one email message and its list position.
 */
package com.dradenor.android.emails

import com.dradenor.models.EmailMessage

data class ContactEmail(
    val contactId: String,
    val position: Int,
    val emailId: String,
    val email: EmailMessage?
)
