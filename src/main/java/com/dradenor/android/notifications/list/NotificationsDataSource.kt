package com.dradenor.android.notifications.list

import com.dradenor.android.dao.BaseDAO
import com.dradenor.api.notifications.ResponseListNotification
import com.dradenor.models.Notification
import reactive.AsyncResult

/**
 * Each Async default wraps its blocking method in BaseDAO.asDaoObservable. An implementor must
 * still supply the blocking methods and the paging, clear and read calls.
 */
interface NotificationsDataSource {

    fun saveToTopAsync(notification: Notification): AsyncResult<Boolean> =
            BaseDAO.asDaoObservable { saveToTop(notification) }

    fun deleteAllAsync(): AsyncResult<Boolean> =
            BaseDAO.asDaoObservable { deleteAll() }

    fun decrementNotificationCounterAsync(): AsyncResult<Boolean> =
            BaseDAO.asDaoObservable { decrementNotificationCounter() }

    fun incrementNewNotificationCounterAsync(): AsyncResult<Boolean> =
            BaseDAO.asDaoObservable { incrementNewNotificationCounter() }

    fun loadAllAsync(): AsyncResult<List<Notification>> =
            BaseDAO.asDaoObservable { loadAll() }

    fun saveAsync(notifications: List<Notification>): AsyncResult<Boolean> =
            BaseDAO.asDaoObservable { save(notifications) }

    /**
     * This has no default, so every implementation must provide paging. It returns one page of
     * perPage items for currentPage.
     */
    fun getPageAsync(currentPage: Int, perPage: Int): AsyncResult<ResponseListNotification>

    fun clearAsync(notificationId: String): AsyncResult<Boolean>

    fun markAsReadAsync(notificationId: String): AsyncResult<Boolean>

    fun readAllAsync(): AsyncResult<Boolean>

    fun clearAllAsync(): AsyncResult<Boolean>

    /**
     * Callers of the Async wrappers get this Boolean result through the AsyncResult.
     */
    fun saveToTop(notification: Notification): Boolean

    fun incrementNewNotificationCounter(): Boolean

    fun decrementNotificationCounter(): Boolean

    fun loadAll(): List<Notification>

    fun save(notifications: List<Notification>): Boolean

    fun deleteAll(): Boolean
}
