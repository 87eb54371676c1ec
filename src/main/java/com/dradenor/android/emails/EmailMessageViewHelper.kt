/*
 * Builds ordered lists of view items for email screens: either a detail list for one message or a
 * list of message rows. The single-message path puts the primary info first, then adds an
 * attachments section only when attachments exist. The list paths wrap each message in a row
 * tagged with the caller's id. ContactEmail records are first unwrapped through
 * ContactEmailHelper.
 */
package com.dradenor.android.emails

import com.dradenor.android.ObjectsCompat
import com.dradenor.android.attachments.view.model.AttachmentItemHorizontal
import com.dradenor.android.attachments.view.model.AttachmentList
import com.dradenor.android.attachments.view.model.HeaderAttachments
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.model.EmailMessageItem
import com.dradenor.android.customui.view.model.SpacingItem
import com.dradenor.android.emails.view.EmailMessageViewActivity
import com.dradenor.android.emails.view.model.PrimaryInfo
import com.dradenor.models.Attachment
import com.dradenor.models.EmailMessage

object EmailMessageViewHelper {

    private fun loadAttachments(
        items: MutableList<ICustomViewItem>,
        attachments: List<Attachment>?
    ) {
        val attachmentItems = arrayListOf<ICustomViewItem>()
        // A null or empty attachment list adds nothing, not even the header.
        if (attachments.isNullOrEmpty()) return

        // The section is always a header, then the horizontal attachment list, then a spacing
        // item, in that order.
        items.add(HeaderAttachments())
        attachments.forEach {
            // Every attachment row is tagged with the message view screen's listing id rather than
            // one supplied by the caller.
            attachmentItems.add(AttachmentItemHorizontal(it, EmailMessageViewActivity.LISTING_ID))
        }
        items.add(AttachmentList(attachmentItems, true))
        items.add(SpacingItem(null))
    }

    private fun loadPrimaryInfo(items: MutableList<ICustomViewItem>, email: EmailMessage) {
        items.add(PrimaryInfo(email))
    }

    fun from(email: EmailMessage?): MutableList<ICustomViewItem> {
        ObjectsCompat.requireNonNull(email, "Non-null EmailMessage required")

        val items = arrayListOf<ICustomViewItem>()
        // The primary info always comes before the attachment section.
        loadPrimaryInfo(items, email!!)
        loadAttachments(items, email.attachments)

        return items
    }

    fun fromContactEmails(emails: List<ContactEmail>?, cid: Int): MutableList<ICustomViewItem> {
        ObjectsCompat.requireNonNull(emails, "Non-null List<ContactEmail> required")

        // Any record without a wrapped message makes ContactEmailHelper.to throw
        // IllegalArgumentException.
        return fromEmails(ContactEmailHelper.to(emails), cid)
    }

    fun fromEmails(emails: List<EmailMessage>?, cid: Int): MutableList<ICustomViewItem> {
        ObjectsCompat.requireNonNull(emails, "Non-null List<EmailMessage> required")

        val items = arrayListOf<ICustomViewItem>()
        // Adds one row per message, in input order, each tagged with cid.
        emails!!.forEach { items.add(EmailMessageItem(it, cid)) }

        return items
    }

    fun from(email: ContactEmail?): MutableList<ICustomViewItem>? {
        ObjectsCompat.requireNonNull(email, "Non-null ContactEmail required")

        // The wrapped message goes through the single-message overload, which checks it for null
        // again.
        return from(email?.email)
    }
}
