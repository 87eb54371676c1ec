/*
 * Converts between email messages and contact-bound ContactEmail records in both directions. The
 * list form of from gives each message a page-wide position and hands it to the single-message
 * form, which validates the input. The list form of to unwraps each record through the
 * single-record form.
 */
package com.dradenor.android.emails

import com.dradenor.models.EmailMessage

object ContactEmailHelper {

    fun from(
        messages: List<EmailMessage>?,
        contactId: String,
        page: Int,
        perPage: Int
    ): List<ContactEmail> {
        val contactEmails = mutableListOf<ContactEmail>()
        // Positions continue from the emails of the previous pages.
        val offset = perPage * (page - 1)
        messages?.forEachIndexed { idx, message ->
            contactEmails.add(from(message, contactId, idx + offset))
        }
        return contactEmails
    }

    fun to(contactEmails: List<ContactEmail>?): List<EmailMessage> {
        val messages = mutableListOf<EmailMessage>()
        contactEmails?.isNotEmpty().run {
            contactEmails?.forEach {
                messages.add(ContactEmailHelper.to(it))
            }
        }
        return messages
    }

    /**
     * Rejects a null or invalid message, or a blank contactId, with IllegalArgumentException. In
     * the list form, one bad message aborts the whole conversion.
     */
    fun from(email: EmailMessage?, contactId: String, index: Int): ContactEmail {
        if (email == null) throw IllegalArgumentException("Non-null EmailMessage required!")
        if (!email.isValid) throw IllegalArgumentException("Valid EmailMessage required!")
        if (contactId.isBlank()) throw IllegalArgumentException("Valid contactId required!")

        return ContactEmail(contactId, index, email.id, email)
    }

    /**
     * Throws when the record or its wrapped message is null, so unwrapping a list fails at the
     * first such entry.
     */
    fun to(contactEmail: ContactEmail?): EmailMessage {
        return contactEmail?.email
            ?: throw IllegalArgumentException("Non-null ContactEmail#email required!")
    }
}
