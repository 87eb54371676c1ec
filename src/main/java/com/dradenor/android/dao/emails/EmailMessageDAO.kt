package com.dradenor.android.dao.emails

import io.reactivex.rxjava3.core.Observable
import android.content.Context
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.dao.attachments.AttachmentDAO
import com.dradenor.android.database.emails.EmailMessageTable
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.models.Attachment
import com.dradenor.models.EmailMessage

object EmailMessageDAO : BaseDAO<EmailMessage, EmailMessageTable>() {
    private val TAG = EmailMessageDAO::class.java.simpleName

    override fun table(): EmailMessageTable = EmailMessageTable.instance()

    /**
     * Loads a list of [EmailMessage]s associated with the specified contact [contactId].
     *
     * @param context The context used for database operations.
     * @param contactId The contact ID to filter emails by.
     * @param shallow If true, related sub-resources like attachments are not loaded.
     * @return A list of [EmailMessage]s related to the contact.
     */
    @JvmOverloads
    fun byContactId(context: Context, contactId: String, shallow: Boolean = false): List<EmailMessage> {
        // This is a substring match, so a row matches whenever contactId appears anywhere in
        // contact_ids. Results are newest first by send_time.
        return list(
            context,
            null,
            "contact_ids LIKE ?",
            arrayOf("%$contactId%"),
            "send_time DESC",
            shallow
        )
    }

    /**
     * Loads a list of [EmailMessage]s associated with the specified contact [contactId].
     * This method performs the operation asynchronously.
     *
     * @param context The context used for database operations.
     * @param contactId The contact ID to filter emails by.
     * @param shallow If true, related sub-resources like attachments are not loaded.
     * @return An observable that emits a list of [EmailMessage]s related to the contact.
     */
    @JvmOverloads
    fun byContactIdAsync(context: Context, contactId: String, shallow: Boolean = false): Observable<List<EmailMessage>> {
        return asDaoObservable {
            byContactId(context, contactId, shallow)
        }
    }

    /**
     * Saves related sub-resources associated with the [EmailMessage] to the local database.
     *
     * @param context The context used for database operations.
     * @param item The [EmailMessage] whose sub-resources (attachments) need to be saved.
     * @return `true` if the sub-resources are saved successfully or there are no sub-resources to save, `false` otherwise.
     */
    override fun saveSubResources(context: Context, item: EmailMessage): Boolean {
        // Associate each attachment with the current email message by setting its reference ID and type.
        item.attachments?.forEach { attachment ->
            attachment.referenceId = item.id
            // Each attachment must be stamped with this message's id and the EMAIL type before
            // saving. withSubResources finds attachments again only by that reference id. When
            // attachments is null, nothing is stamped and null is handed to AttachmentDAO.save.
            attachment.referenceType = Attachment.ReferenceType.EMAIL
        }
        // Save the attachments to the local database.
        return AttachmentDAO.save(context, item.attachments)
    }

    /**
     * Loads sub-resources (attachments) associated with the [EmailMessage] from the local database.
     *
     * It sets the attachments linked to the message's identifier on the message.
     *
     * @param context The context used for database operations.
     * @param item The [EmailMessage] for which to load related sub-resources.
     * @return The [EmailMessage] enriched with its related attachments, if any.
     */
    override fun withSubResources(context: Context, item: EmailMessage): EmailMessage {
        // Without an id no attachments can be looked up. The exception is only logged, not thrown,
        // and the item is returned with whatever attachments it already held.
        item.id?.let {
            // If the email message has an ID, fetch and associate any related attachments.
            item.attachments = AttachmentDAO.byReferenceId(context, it)
        } ?: AnalyticsHelper.logException(
            // If the item has no ID, log an exception as this situation is unexpected.
            context, TAG, item.javaClass, true, IllegalStateException("Id must not be null")
        )

        // Return the EmailMessage object, which now includes its attachments if any.
        return item
    }
}
