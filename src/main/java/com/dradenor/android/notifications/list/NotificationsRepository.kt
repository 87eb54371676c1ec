/*
 * Serves the Notifications screen by pairing each remote notification call with a matching change
 * to the local store. In every async action (clear one, clear all, mark read, mark all read), the
 * local DAO change is chained after the API response, so a failed request never reaches the local
 * step. Paging goes straight to the API after its arguments pass validation. Counter updates and
 * local saves are synchronous, and they report success as a Boolean instead of throwing. The only
 * mutable state is the in-memory index used by saveToTop.
 */
package com.dradenor.android.notifications.list

import io.reactivex.rxjava3.core.Observable

import android.content.Context

import com.dradenor.android.Application
import com.dradenor.android.MobileAPIConfig
import com.dradenor.android.dao.notifications.NotificationDAO
import com.dradenor.android.notifications.list.helper.NotificationCounter
import com.dradenor.android.utilities.analytics.ErrorHelper
import com.dradenor.api.core.BaseResponse
import com.dradenor.api.notifications.NotificationAPI
import com.dradenor.api.notifications.ResponseListNotification
import com.dradenor.models.Notification
import com.dradenor.models.internal.Paginator

/**
 * Directly communicates with API and local storage to provide data for the Notifications screen.
 */
object NotificationsRepository : NotificationsDataSource {

    private val TAG = NotificationsRepository::class.java.simpleName

    /**
     * Gives each saveToTop call the next lower position: -1, then -2, and so on. The value lives
     * only in memory, so it starts over at -1 when the process restarts.
     */
    private var negativeNotificationIndex = -1

    /**
     * These getters are read again on every access, so each call looks up the API, DAO and context
     * afresh.
     */
    private val api: NotificationAPI
        get() = NotificationAPI.get(MobileAPIConfig.get())

    private val dao: NotificationDAO
        get() = NotificationDAO

    private val context: Context
        get() = Application.getContext()

    override fun clearAllAsync(): Observable<Boolean> {
        // The response body is ignored. Only a successful emission triggers the local delete, and
        // an API error skips it.
        return api.deleteAll()
                .flatMap { this.deleteAllFromResponse(it) }
    }

    override fun clearAsync(notificationId: String): Observable<Boolean> {
        return api.delete(notificationId)
                .flatMap { this.deleteFromResponse(notificationId, it) }
    }

    private fun deleteAllFromResponse(response: BaseResponse) = dao.deleteAllAsync(context)

    private fun deleteFromResponse(notificationId: String, response: BaseResponse) =
            dao.deleteAsync(context, notificationId)

    /**
     * Any exception from the counter is logged and turned into false, so callers never see it
     * thrown.
     */
    override fun decrementNotificationCounter(): Boolean {
        return try {
            NotificationCounter.decrementCounter()

            true
        } catch (e: Exception) {
            ErrorHelper.logException(e)
            false
        }

    }

    override fun deleteAll(): Boolean {
        return dao.deleteAll(context)
    }

    override fun getPageAsync(page: Int, perPage: Int): Observable<ResponseListNotification> {

        // Bad arguments throw here, before any request is made. The caller gets the exception
        // directly, not an onError signal on the Observable.
        validate(page, perPage)

        return api.list(page, perPage)
    }

    override fun incrementNewNotificationCounter(): Boolean {
        return try {
            NotificationCounter.incrementCounter()

            true
        } catch (e: Exception) {
            ErrorHelper.logException(e)
            false
        }

    }

    override fun loadAll(): List<Notification> {
        return dao.allSorted(context)
    }

    override fun markAsReadAsync(notificationId: String): Observable<Boolean> {
        return api.markAsRead(notificationId)
                .flatMap { this.markAsReadFromResponse(notificationId, it) }
    }

    private fun markAsReadFromResponse(notificationId: String, response: BaseResponse) =
            dao.markAsReadAsync(context, notificationId)

    override fun readAllAsync(): Observable<Boolean> {
        return api.markAllAsRead()
                .flatMap { this.markAllAsReadFromResponse(it) }
    }

    private fun markAllAsReadFromResponse(response: BaseResponse) = dao.markAllAsReadAsync(context)

    override fun save(notifications: List<Notification>): Boolean {

        return dao.save(context, notifications)
    }

    override fun saveToTop(notification: Notification): Boolean {

        // The position is stamped on the notification before it is saved. Post-decrement means
        // this call uses the current value and the next call gets one less.
        return dao.save(context, notification.setPosition(negativeNotificationIndex--))
    }

    /**
     * Checks that the paginator and both of its fields are non-null, then hands the numbers to the
     * range check below.
     */
    private fun validate(paginator: Paginator?) {

        if (paginator == null) {
            throw IllegalArgumentException("Non-null page data required!")
        }

        if (paginator.currentPage == null) {
            throw IllegalArgumentException("Non-null page required!")
        }

        if (paginator.perPage == null) {
            throw IllegalArgumentException("Non-null per_page required!")
        }

        validate(paginator.currentPage, paginator.perPage)
    }

    private fun validate(page: Int, perPage: Int) {

        if (page <= 0) {
            throw IllegalArgumentException("Valid (positive) page value required!")
        }

        // Accepts 1 to 100 items per page. For example, 0 and 101 both throw.
        if (perPage > 100 || perPage <= 0) {
            throw IllegalArgumentException("Valid (positive) per_page value required!")
        }
    }
}
