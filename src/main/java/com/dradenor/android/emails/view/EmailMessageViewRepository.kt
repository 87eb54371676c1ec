/*
 * Fetches and stores a single email for a contact. fetchAsync reads it from EmailMessageAPI,
 * fetchHtmlAsync loads its HTML body from EmailMessageService by URL, and loadAsync and saveAsync
 * go through EmailMessageDAO. Each public method builds its Observable from a private companion
 * helper and wraps it with asResult. The helpers validate their input before creating the
 * Observable, so invalid arguments throw IllegalArgumentException from the call itself instead of
 * arriving as a Result.
 */
package com.dradenor.android.emails.view

import io.reactivex.rxjava3.core.Observable
import android.content.Context
import com.dradenor.android.Application
import com.dradenor.android.MobileAPIConfig
import com.dradenor.android.dao.emails.EmailMessageDAO
import com.dradenor.android.extensions.ObservableExt.asResult
import com.dradenor.android.extensions.StringExt
import com.dradenor.android.reactive.Result
import com.dradenor.api.core.io.HtmlContent
import com.dradenor.api.emails.EmailMessageAPI
import com.dradenor.api.emails.EmailMessageService
import com.dradenor.api.emails.ResponseSingleEmail
import com.dradenor.models.EmailMessage
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class EmailMessageViewRepository(
        contactId: String?,
        emailId: String?) {

    private val contactId: String
    private val emailId: String

    companion object {

        private val TAG = EmailMessageViewRepository::class.java.simpleName

        private fun getDao(): EmailMessageDAO =
                EmailMessageDAO

        private fun getApi(): EmailMessageAPI =
                EmailMessageAPI.get(MobileAPIConfig.get())

        private fun getS3(): EmailMessageService =
                EmailMessageService.get()

        private fun getContext(): Context =
                Application.getContext()

        /**
         * require throws IllegalArgumentException with this message when id is null or empty;
         * idType only names the ID in the text.
         */
        private fun validateImpl(id: String?, idType: String) {
            require(StringExt.notNullOrEmpty(id)) { "Non-null valid $idType required!" }
        }

        private fun validateEmailId(emailId: String?) =
                this.validateImpl(emailId, "EmailMessage ID")

        private fun validateContactId(contactId: String?) =
                this.validateImpl(contactId, "Contact ID")

        fun validate(contactId: String?, emailId: String?) {
            this.validateContactId(contactId)
            this.validateEmailId(emailId)
        }

        private fun fetchFromAPI(
                api: EmailMessageAPI = this.getApi(),
                contactId: String?,
                emailId: String?
        ): Observable<ResponseSingleEmail> {
            this.validate(contactId, emailId)
            return api.byId(contactId!!, emailId!!)
        }

        private fun fetchHtmlContent(
                service: EmailMessageService = this.getS3(),
                url: String?
        ): Observable<HtmlContent> {
            if (!StringExt.notNullOrEmpty(url)) {
                throw IllegalArgumentException("Non-null valid URL required!")
            }

            // okhttp's toHttpUrlOrNull returns null for anything that is not a well-formed http or
            // https URL, such as a bare path, and that case is rejected here.
            val httpUrl = url!!.toHttpUrlOrNull()
                    ?: throw IllegalArgumentException("Valid URL required!")
            return service.htmlContent(httpUrl)
        }

        private fun queryFromDB(
                context: Context = this.getContext(),
                dao: EmailMessageDAO = this.getDao(),
                emailId: String?
        ): Observable<EmailMessage> {
            // Only the email ID is used for the database read; the contact ID plays no part.
            this.validateEmailId(emailId)
            return dao.byIdAsync(context, emailId!!, true)
        }

        private fun saveToDB(
                context: Context = this.getContext(),
                dao: EmailMessageDAO = this.getDao(),
                msg: EmailMessage?
        ): Observable<Boolean> {
            if (null == msg) {
                throw IllegalArgumentException("Non-null EmailMessage required!")
            }
            // Messages failing isValid are rejected before any write is attempted.
            if (!msg.isValid) {
                throw IllegalArgumentException("Valid EmailMessage required!")
            }

            return dao.saveAsync(context, msg, true)
        }

    }

    /**
     * Validation comes before the !! assertions, so a null or empty ID fails with require's
     * IllegalArgumentException before either !! runs.
     */
    init {
        validate(contactId, emailId)
        this.contactId = contactId!!
        this.emailId = emailId!!
    }

    /**
     * The defaults reuse the constructor's IDs, but either one can be overridden per call.
     */
    fun fetchAsync(
            contactId: String? = this.contactId,
            emailId: String? = this.emailId
    ): Observable<Result<EmailMessage>> = Companion
                            .fetchFromAPI(contactId = contactId, emailId = emailId)
                            .map {
                                // Only the email is passed on; the rest of the response is
                                // dropped.
                                it.email()
                            }.asResult()

    fun fetchHtmlAsync(htmlUrl: String?): Observable<Result<HtmlContent>> = Companion.fetchHtmlContent(url = htmlUrl).asResult()

    fun loadAsync(
            emailId: String? = this.emailId
    ): Observable<Result<EmailMessage>> = Companion.queryFromDB(emailId = emailId).asResult()

    fun saveAsync(msg: EmailMessage?): Observable<Result<Boolean>> = Companion.saveToDB(msg = msg).asResult()

}
