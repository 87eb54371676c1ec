/*
 * Supplies the list of email view items for one contact and listing, either all at once from the
 * local DAO or page by page from EmailMessageAPI. Each fetched page is turned into view items,
 * saved to the DAO in the background, and its Paginator is kept in pageData, which the next-page
 * request reads and advances. loadAllAsync also seeds pageData from the loaded list. One of the
 * two loads must have emitted before getNextPageAsync is called, or the paginator check throws.
 * Background saves are held in a CompositeDisposable that onDestroy disposes.
 */
package com.dradenor.android.emails.list

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import android.content.Context
import com.dradenor.android.Application
import com.dradenor.android.MobileAPIConfig
import com.dradenor.android.customui.recyclerview.PaginationHelper
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.dao.emails.ContactEmailDAO
import com.dradenor.android.emails.EmailMessageViewHelper
import com.dradenor.android.extensions.ObservableExt.asResult
import com.dradenor.android.extensions.StringExt
import com.dradenor.android.reactive.Result
import com.dradenor.android.utilities.analytics.AnalyticsHelper
import com.dradenor.api.emails.EmailMessageAPI
import com.dradenor.api.emails.ResponseListEmail
import com.dradenor.exceptions.NoMorePagesException
import com.dradenor.models.EmailMessage
import com.dradenor.models.internal.Paginator
import io.reactivex.rxjava3.kotlin.addTo
class EmailMessageListRepository(
        val contactId: String?,
        val listingId: Int) {

    /**
     * The check here only logs bad IDs, so construction succeeds even with a blank contactId or a
     * listingId of -1.
     */
    init {
        validate(contactId, listingId)
    }

    private fun getNextPage(): Observable<List<ICustomViewItem>> =
            this.getNextPage(this.pageData)

    private fun getNextPage(paginator: Paginator?): Observable<List<ICustomViewItem>> {
        validate(paginator)
        // Advances the paginator; when no pages are left the current page is requested again.
        try {
            // The returned number is discarded; getPage below reads paginator.currentPage instead.
            paginator!!.nextPageNo
        } catch (e: NoMorePagesException) {
            AnalyticsHelper.logException(getContext(), TAG, EmailMessageListRepository::class.java, true, e)
        }
        return this.getPage(paginator)
    }

    private fun getPage(page: Int, perPage: Int): Observable<List<ICustomViewItem>> =
            Companion
                    .getPage(contactId = this.contactId, listingId = this.listingId, page = page, perPage = perPage)
                    .map { response ->
                        val list = response.emails()
                        val paginator = response.pageData()
                        // The save runs detached from the returned Observable, so view items are
                        // emitted without waiting for the DAO write, and a failed write never
                        // reaches this Observable's subscriber.
                        this.saveEmailsAsync(list, paginator)
                        // Replacing pageData with the server's paginator is what lets the next
                        // getNextPage call continue from this page.
                        this.pageData = paginator
                        EmailMessageViewHelper.fromEmails(list, this.listingId)
                    }

    private fun getPage(paginator: Paginator?): Observable<List<ICustomViewItem>> {
        validate(paginator)
        // validate(paginator) above has already thrown if either value were null.
        return this.getPage(paginator!!.currentPage, paginator.perPage)
    }

    private fun loadAll(): Observable<List<ICustomViewItem>> =
            Companion
                    .loadAll(contactId = this.contactId, listingId = this.listingId)
                    .doAfterNext {
                        // doAfterNext sets pageData after each list reaches the subscriber, so a
                        // paginator built from the cached list exists before the first getNextPage
                        // call.
                        this.pageData = PaginationHelper.fromList(it)
                    }

    private var pageData: Paginator? = null
    private val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Missing page values fall back to page 1 with 10 per page, and contactId is asserted non-null
     * with !!.
     */
    private fun saveEmails(list: List<EmailMessage>, paginator: Paginator): Boolean =
            getDao()
                    .save(getContext(), list, this.contactId!!, true,
                            paginator.currentPage ?: 1, paginator.perPage ?: 10)

    private fun saveEmailsAsync(list: List<EmailMessage>, paginator: Paginator) {
        BaseDAO.asDaoObservable {
            saveEmails(list, paginator)
        }.subscribe().addTo(this.disposables)
    }

    fun getNextPageAsync(): Observable<Result<List<ICustomViewItem>>> =
            this.getNextPage().asResult()

    fun loadAllAsync(): Observable<Result<List<ICustomViewItem>>> =
            this.loadAll().asResult()

    fun onDestroy() {
        this.disposables.dispose()
    }

    companion object {

        private val TAG = EmailMessageListRepository::class.java.simpleName

        private fun getApi(): EmailMessageAPI =
                EmailMessageAPI.get(MobileAPIConfig.get())

        private fun getDao(): ContactEmailDAO =
                ContactEmailDAO

        private fun getContext(): Context =
                Application.getContext()

        /**
         * Errors raised here are caught and logged to AnalyticsHelper instead of being rethrown,
         * so callers carry on after this returns even when an ID is invalid.
         */
        fun validate(contactId: String?, listingId: Int) {
            try {
                if (!StringExt.notNullOrBlank(contactId)) {
                    throw IllegalArgumentException("Valid (non-null) Contact ID required!")
                }
                if (listingId == -1) {
                    throw IllegalArgumentException("Valid Listing ID required!")
                }
            } catch (e: IllegalArgumentException) {
                AnalyticsHelper.logException(getContext(), TAG, Companion.javaClass, true, e)
            }
        }

        fun validate(page: Int, perPage: Int) {
            if (page <= 0) {
                throw IllegalArgumentException("Valid (positive) page value required!")
            }
            // perPage must lie in 1..100, so 0 and 101 are both rejected, while page only has to
            // be at least 1.
            if (perPage > 100 || perPage <= 0) {
                throw IllegalArgumentException("Valid (positive) per_page value required!")
            }
        }

        fun validate(paginator: Paginator?) {
            if (paginator == null) {
                throw IllegalArgumentException("Non-null page data required!")
            }
            if (paginator.currentPage == null) {
                throw IllegalArgumentException("Non-null page required!")
            }
            if (paginator.perPage == null) {
                throw IllegalArgumentException("Non-null per_page required!")
            }
        }

        private fun getPage(
                api: EmailMessageAPI = this.getApi(),
                contactId: String?,
                listingId: Int,
                page: Int,
                perPage: Int
        ): Observable<ResponseListEmail> {
            // These checks run while the Observable is being built, so an out-of-range page or
            // perPage throws from the call itself rather than arriving as an error emission.
            validate(contactId, listingId)
            validate(page, perPage)
            return api.byContactId(contactId!!, page, perPage)
        }

        private fun loadAll(
                context: Context = this.getContext(),
                dao: ContactEmailDAO = this.getDao(),
                contactId: String?,
                listingId: Int
        ): Observable<List<ICustomViewItem>> {
            validate(contactId, listingId)
            // Each DAO emission is converted into view items for the given listing.
            return dao
                    .byContactIdAsync(context, contactId!!, true)
                    .map {
                        EmailMessageViewHelper
                                .fromContactEmails(it, listingId)
                    }
        }

    }

}
