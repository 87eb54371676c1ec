/*
 * Describes the notification store. Implementers supply the synchronous methods, and the Async
 * defaults run each synchronous call through BaseDAO.asDaoObservable and emit its result. The
 * paging, clear, mark-read, read-all and clear-all operations have no default, so every
 * implementation provides its own Observable for them.
 */
package com.dradenor.android.notifications.list

import com.dradenor.android.dao.BaseDAO
import com.dradenor.api.notifications.ResponseListNotification
import com.dradenor.models.Notification
import io.reactivex.rxjava3.core.Observable

interface NotificationsDataSource {

    /**
     * Each default only delegates, so an implementation that overrides the synchronous method
     * changes the Async variant too.
     */
    fun saveToTopAsync(notification: Notification): Observable<Boolean> =
            BaseDAO.asDaoObservable { saveToTop(notification) }

    fun deleteAllAsync(): Observable<Boolean> =
            BaseDAO.asDaoObservable { deleteAll() }

    fun decrementNotificationCounterAsync(): Observable<Boolean> =
            BaseDAO.asDaoObservable { decrementNotificationCounter() }

    fun incrementNewNotificationCounterAsync(): Observable<Boolean> =
            BaseDAO.asDaoObservable { incrementNewNotificationCounter() }

    fun loadAllAsync(): Observable<List<Notification>> =
            BaseDAO.asDaoObservable { loadAll() }

    fun saveAsync(notifications: List<Notification>): Observable<Boolean> =
            BaseDAO.asDaoObservable { save(notifications) }

    fun getPageAsync(currentPage: Int, perPage: Int): Observable<ResponseListNotification>

    fun clearAsync(notificationId: String): Observable<Boolean>

    fun markAsReadAsync(notificationId: String): Observable<Boolean>

    fun readAllAsync(): Observable<Boolean>

    fun clearAllAsync(): Observable<Boolean>

    /**
     * Callers of the Async wrappers get this Boolean result through the Observable.
     */
    fun saveToTop(notification: Notification): Boolean

    /**
     * The counter methods return a Boolean flag, not the new count.
     */
    fun incrementNewNotificationCounter(): Boolean

    fun decrementNotificationCounter(): Boolean

    fun loadAll(): List<Notification>

    fun save(notifications: List<Notification>): Boolean

    fun deleteAll(): Boolean
}
