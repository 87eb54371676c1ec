/*
 * Reads, marks and deletes stored notifications through the BaseDAO helpers for NotificationTable.
 * Each sync method has an async twin that wraps it in asDaoObservable. Both id-based methods
 * target a single row by binding the id to WHERE_ID. The methods ending in All pass a null
 * selection, so they act on every row.
 */
package com.dradenor.android.dao.notifications

import io.reactivex.rxjava3.core.Observable

import android.content.ContentValues
import android.content.Context

import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.notifications.NotificationTable
import com.dradenor.models.Notification

object NotificationDAO : BaseDAO<Notification, NotificationTable>() {

    private val TAG = NotificationDAO::class.java.simpleName
    /**
     * The ? placeholder is bound to the notificationId argument, which keeps the id out of the SQL
     * text.
     */
    private const val WHERE_ID = "id=?"

    @JvmOverloads
    fun allSorted(
        context: Context, unreadOnly: Boolean = false, offset: Int? = null, limit: Int? = null
    ): List<Notification> = pagedList(
        context, null, null, null,
        "position ASC", unreadOnly, offset, limit
    )

    override fun table(): NotificationTable = NotificationTable

    /**
     * Returns the Boolean from update for the row whose id matches.
     */
    fun markAsRead(context: Context, notificationId: String): Boolean {
        val values = ContentValues()
        values.put("read", true)
        return update(context, values, WHERE_ID, arrayOf(notificationId))
    }

    fun markAsReadAsync(context: Context, notificationId: String): Observable<Boolean> =
        asDaoObservable { markAsRead(context, notificationId) }

    /**
     * With a null where clause and null args, the update sets read to true on every notification.
     */
    fun markAllAsRead(context: Context): Boolean {
        val values = ContentValues()
        values.put("read", true)
        return update(context, values, null, null)
    }

    fun markAllAsReadAsync(context: Context): Observable<Boolean> =
        asDaoObservable { markAllAsRead(context) }

    /**
     * This overload takes an id, while the three-argument delete it calls is the BaseDAO form that
     * takes a where clause.
     */
    fun delete(context: Context, notificationId: String): Boolean =
        delete(context, WHERE_ID, arrayOf(notificationId))

    /**
     * A null where clause deletes every notification.
     */
    fun deleteAll(context: Context): Boolean = delete(context, null, null)

    @JvmOverloads
    fun allSortedAsync(
        context: Context,
        unreadOnly: Boolean = false,
        offset: Int? = null,
        limit: Int? = null
    ): Observable<List<Notification>> = asDaoObservable { allSorted(context, unreadOnly, offset, limit) }

    fun deleteAsync(context: Context, notificationId: String): Observable<Boolean> =
        asDaoObservable { delete(context, notificationId) }

    fun deleteAllAsync(context: Context): Observable<Boolean> = asDaoObservable { deleteAll(context) }

}
