package com.dradenor.android.dao.emails

import io.reactivex.rxjava3.core.Observable
import android.content.Context
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.emails.ContactEmailTable
import com.dradenor.android.emails.ContactEmail
import com.dradenor.android.emails.ContactEmailHelper
import com.dradenor.models.EmailMessage

/**
 * Each ContactEmail ties a contact to one email message through emailId and a position. The
 * message itself is stored and loaded through EmailMessageDAO, not in this table.
 */
object ContactEmailDAO : BaseDAO<ContactEmail, ContactEmailTable>() {
    private val TAG = EmailMessageDAO::class.java.simpleName

    override fun table(): ContactEmailTable = ContactEmailTable.instance()

    /**
     * Retrieves a collection of contact email messages for a given [contactId].
     *
     * @param context   The context used to perform the operation.
     * @param contactId The ID of the contact to load emails for.
     * @param shallow   A flag that, if set to `true`, indicates that no sub-resources should be loaded.
     * @param offset    The offset of the data to start with
     * @param limit     The number of emails to load for the given contact
     * @return A list of contact emails associated with the specified [contactId].
     */
    @JvmOverloads
    fun byContactId(
        context: Context,
        contactId: String,
        shallow: Boolean = false,
        offset: Int? = null,
        limit: Int? = null
    ): List<ContactEmail> {
        // Rows come back in ascending position, so pages keep the order set when the emails were
        // saved. A null offset or limit is passed on to pagedList unchanged.
        return pagedList(
            context,
            null,
            "contact_id=?",
            arrayOf(contactId),
            "position ASC",
            shallow,
            offset,
            limit
        )
    }

    /**
     * Retrieves an observable collection of contact email messages for a given [contactId].
     *
     * @param context   The context used to perform the operation.
     * @param contactId The ID of the contact to load emails for.
     * @param shallow   A flag that, if set to `true`, indicates that no sub-resources should be loaded.
     * @param offset    The offset of the data to start with
     * @param limit     The number of emails to load for the given contact
     * @return An observable of contact emails associated with the specified [contactId].
     */
    @JvmOverloads
    fun byContactIdAsync(
        context: Context,
        contactId: String,
        shallow: Boolean = false,
        offset: Int? = null,
        limit: Int? = null
    ): Observable<List<ContactEmail>> = asDaoObservable {
        byContactId(context, contactId, shallow, offset, limit)
    }

    /**
     * Converts a list of email message resources to contact emails and locally persists them.
     * The work is wrapped in an observable.
     *
     * @param context   The application context.
     * @param list      The list of email message resources to be saved.
     * @param contactId The ID of the contact associated with these email messages.
     * @param clear     Flag to determine if existing records should be cleared.
     * @param offset    The offset used when converting the email messages.
     * @param limit     The limit used when converting the email messages.
     * @return An observable that emits `true` if the save operation was successful, otherwise `false`.
     *
     */
    @JvmOverloads
    fun saveAsync(
        context: Context,
        list: List<EmailMessage>?,
        contactId: String,
        clear: Boolean = false,
        offset: Int = 1,
        limit: Int = 10,
    ): Observable<Boolean> = asDaoObservable {
        // Keep these defaults the same as save's, so that offset 1 and limit 10 apply whichever
        // entry point a caller uses.
        save(context, list, contactId, clear, offset, limit)
    }

    /**
     * Converts a list of email message resources into contact emails, then locally persists them.
     *
     * @param context   The application context.
     * @param list      The list of email message resources to save.
     * @param contactId The ID of the contact associated with the emails.
     * @param clear     Indicates if existing records should be cleared before saving.
     * @param offset    The offset used when converting the email messages.
     * @param limit     The limit used when converting the email messages.
     * @return `true` if the save operation completes successfully; `false` otherwise.
     */
    @JvmOverloads
    fun save(
        context: Context,
        list: List<EmailMessage>?,
        contactId: String,
        clear: Boolean = false,
        offset: Int = 1,
        limit: Int = 10,
    ): Boolean = save(
        context,
        ContactEmailHelper.from(list, contactId, offset, limit),
        clear
    )

    /**
     * Persists additional, related data associated with a [ContactEmail] item in the local database.
     *
     * @param context The context used for database operations.
     * @param item The [ContactEmail] item whose related resources are to be saved.
     * @return `true` if related resources are successfully saved or if there are no related resources
     * to save; `false` if the operation fails.
     */
    override fun saveSubResources(context: Context, item: ContactEmail): Boolean {
        // The linked message is saved through EmailMessageDAO, so its attachments are stored as
        // well. A null email counts as nothing to save and yields true, so only a failed message
        // save makes this return false.
        return item.email?.run {
            EmailMessageDAO.save(context, this, true)
        } ?: true
    }

    /**
     * Loads additional related data into a [ContactEmail] item from the local database. This method ensures that
     * the [ContactEmail] includes all the related resources it references.
     *
     * @param context The context used for database operations.
     * @param item The [ContactEmail] to be enriched with related resources.
     * @return The [ContactEmail] instance enriched with all related resources from the local database.
     */
    override fun withSubResources(context: Context, item: ContactEmail): ContactEmail {
        // Returns a new ContactEmail and leaves item unchanged. The message is looked up by
        // emailId, so it reflects what is stored locally, not any email item already carried.
        return ContactEmail(
            item.contactId,
            item.position,
            item.emailId,
            // Loads the full email message associated with the contact email.
            EmailMessageDAO.byId(context, item.emailId, true)
        )
    }
}
