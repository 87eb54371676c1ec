/*
 * Generic base for data-access objects that read and write one table's rows through the Android
 * ContentResolver, giving either plain results or RxJava Observables. Companion functions do the
 * raw work: they log when PRINT_LOGS is on and call the resolver, or the OnePageDbHelper readable
 * database for raw SQL. The delete, query, save and update functions report a SQLException to
 * ErrorHelper and return false or null instead. Instance methods take the content URI and row
 * mapping from table(), convert items to ContentValues or cursors to items, then call those
 * functions. Each Async variant runs its synchronous counterpart inside asDaoObservable, so work
 * starts on subscription, on the given scheduler, under a timeout.
 */
package com.dradenor.android.dao

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import android.annotation.SuppressLint
import android.content.ContentProviderOperation
import android.content.ContentProviderResult
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.util.Log
import com.dradenor.DradeNor
import com.dradenor.android.database.BaseTable
import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.OnePageDbHelper
import com.dradenor.android.utilities.analytics.ErrorHelper
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * The table returned by table() decides the mapping: when it is a BaseTableV2 the item, values,
 * list and single methods delegate to it, and otherwise each of them throws
 * UnsupportedOperationException unless a subclass overrides it.
 */
abstract class BaseDAO<Item : Any, Table : BaseTable> : IBaseDAO<Item, Table> {

    @Suppress("MemberVisibilityCanBePrivate")
    companion object {
        private val TAG = BaseDAO::class.java.simpleName

        // Database logging is only ever enabled for debug database builds.
        private val PRINT_LOGS: Boolean = DradeNor.account != null && DEBUG_DB

        // Defaults
        private const val DEBUG_DB: Boolean = false

        /**
         * These defaults feed the optional flags of the instance methods, so sub-resource
         * querying, saving and deleting stay off unless a caller asks for them.
         */
        const val QUERY_SUB_RESOURCES_DEFAULT: Boolean = false
        const val SAVE_SUB_RESOURCES_DEFAULT: Boolean = false
        /**
         * A call that produces no result within this limit ends its Observable with a
         * TimeoutException instead of a value.
         */
        private const val TIMEOUT_DEFAULT: Long = 10
        private val TIMEOUT_UNIT_DEFAULT = TimeUnit.SECONDS
        const val DELETE_SUB_RESOURCES_DEFAULT = false
        const val PER_PAGE_DEFAULT = 10
        const val PAGE_DEFAULT = 1

        /**
         * Builds the message for a hook a subclass did not override; the method signature is
         * wrapped as '#signature' and className is the runtime simple class name.
         */
        private fun errorMessageFor(methodName: String, className: String) =
            "Must override method '#${methodName}' in BaseDAO subclass: '${className}'"

        private fun unimplementedException(methodName: String, className: String): Exception =
            UnsupportedOperationException(errorMessageFor(methodName, className))

        /**
         * These builders only concatenate text and add no parentheses, so mixing them follows
         * SQLite precedence, where AND binds tighter than OR:
         * "a".whereNullOrEmpty().and("b".where()) yields "a IS NULL OR a = '' AND b=?".
         */
        fun String.and(other: String): String = "$this AND $other"

        fun String.or(other: String): String = "$this OR $other"

        /**
         * Yields one placeholder, so "id".where().and("type".where()) gives "id=? AND type=?" and
         * needs whereArgs in that same order.
         */
        fun String.where(): String = "$this=?"

        fun String.whereEmpty(): String = "$this = ''"

        fun String.whereNotEmpty(): String = "$this != ''"

        fun String.whereNotNull(): String = "$this IS NOT NULL"

        /**
         * "x".whereNotNullOrEmpty() gives "x IS NOT NULL AND x != ''"; a NULL value fails the
         * first test and an empty string fails the second.
         */
        fun String.whereNotNullOrEmpty(): String = whereNotNull().and(whereNotEmpty())

        fun String.whereNull(): String = "$this IS NULL"

        /**
         * "x".whereNullOrEmpty() gives "x IS NULL OR x = ''", matching either form of a missing
         * value.
         */
        fun String.whereNullOrEmpty(): String = whereNull().or(whereEmpty())

        /**
         * Exceptions from applyBatch are not caught here, so they reach the caller. The authority
         * defaults to "com.dradenor".
         */
        fun applyBatch(
            context: Context,
            operations: ArrayList<ContentProviderOperation>,
            authority: String = "com.dradenor"
        ): Array<ContentProviderResult> = context.contentResolver.applyBatch(authority, operations)

        /**
         * Nothing runs until subscription; an exception thrown by the batch, which applyBatch does
         * not catch, ends the stream through onError rather than being thrown to the caller.
         */
        fun applyBatchAsync(
            context: Context,
            operations: ArrayList<ContentProviderOperation>,
            authority: String = "com.dradenor"
        ): Observable<Array<ContentProviderResult>> = asDaoObservable {
            applyBatch(context, operations, authority)
        }

        /**
         * By default subscribeOn is Schedulers.computation() and the timeout is TIMEOUT_DEFAULT in
         * TIMEOUT_UNIT_DEFAULT, which is 10 seconds. subscribeOn is passed to I, then timeout and
         * unit to K.
         */
        fun <T : Any> Observable<T>.applyDaoSettings(
            subscribeOn: Scheduler = Schedulers.computation(),
            timeout: Long = TIMEOUT_DEFAULT,
            timeUnit: TimeUnit = TIMEOUT_UNIT_DEFAULT
        ): Observable<T> = subscribeOn(subscribeOn).timeout(timeout, timeUnit)

        /**
         * Wraps callable with Observable.fromCallable and applies the DAO settings. Every Async method in this file
         * goes through here.
         */
        fun <T : Any> asDaoObservable(
            subscribeOn: Scheduler = Schedulers.computation(),
            timeout: Long = TIMEOUT_DEFAULT,
            timeUnit: TimeUnit = TIMEOUT_UNIT_DEFAULT,
            callable: () -> T
        ): Observable<T> = Observable.fromCallable { callable() }.applyDaoSettings(subscribeOn, timeout, timeUnit)

        /**
         * Applies the same scheduler and timeout settings to an existing Callable, which becomes
         * the Observable's source directly.
         */
        fun <T : Any> Callable<T>.asDaoObservable(
            subscribeOn: Scheduler = Schedulers.computation(),
            timeout: Long = TIMEOUT_DEFAULT,
            timeUnit: TimeUnit = TIMEOUT_UNIT_DEFAULT
        ): Observable<T> = Observable.fromCallable(this).applyDaoSettings(subscribeOn, timeout, timeUnit)

        /**
         * Returns true whenever the resolver throws no SQLException; the deleted-row count is
         * discarded, so a where clause matching nothing still returns true. Other exception types
         * are not caught and reach the caller.
         */
        fun delete(context: Context, uri: Uri, where: String?, whereArgs: Array<String>?): Boolean {
            return try {
                if (PRINT_LOGS) {
                    Log.d(TAG, "delete")
                    Log.d(TAG, "uri: $uri")
                    if (where != null) Log.d(TAG, "where: $where")
                    if (whereArgs != null) Log.d(TAG, "whereArgs: ${Arrays.toString(whereArgs)}")
                }
                context.contentResolver.delete(uri, where, whereArgs)
                true
            } catch (e: SQLException) {
                ErrorHelper.logException(e)
                false
            }
        }

        fun deleteAsync(context: Context, uri: Uri, where: String?, whereArgs: Array<String>?): Observable<Boolean> =
            asDaoObservable { delete(context, uri, where, whereArgs) }

        /**
         * Hands back an open Cursor that the caller must close; the instance list and single
         * methods do this in a finally block.
         */
        @SuppressLint("Recycle")
        fun query(
            context: Context,
            uri: Uri,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            sortOrder: String?
        ): Cursor? {
            return try {
                if (PRINT_LOGS) {
                    Log.d(TAG, "query")
                    Log.d(TAG, "uri: $uri")
                    if (projection != null) Log.d(TAG, "projection: ${Arrays.toString(projection)}")
                    if (selection != null) Log.d(TAG, "selection: $selection")
                    if (selectionArgs != null) Log.d(TAG, "selectionArgs: ${Arrays.toString(selectionArgs)}")
                    if (sortOrder != null) Log.d(TAG, "sortOrder: $sortOrder")
                }
                context.contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)
            } catch (e: SQLException) {
                ErrorHelper.logException(e)
                null
            }
        }

        /**
         * The emitted Cursor belongs to the subscriber, who must close it.
         */
        fun queryAsync(
            context: Context,
            uri: Uri,
            projection: Array<String>?,
            selection: String?,
            selectionArgs: Array<String>?,
            sortOrder: String?
        ): Observable<Cursor> = asDaoObservable {
            // The !! turns the null that query returns after a SQLException into a
            // NullPointerException, which fromCallable delivers through onError, so subscribers
            // never receive a null item.
            query(context, uri, projection, selection, selectionArgs, sortOrder)!!
        }

        /**
         * The Uri returned by insert is discarded, so the result only tells whether a SQLException
         * was caught, not which row was written.
         */
        fun save(context: Context, uri: Uri, values: ContentValues?): Boolean {
            // Nothing to insert counts as a successful save.
            if (BaseTable.EMPTY_CONTENT_VALUES == values) {
                if (PRINT_LOGS) Log.d(TAG, "save: no values")
                return true
            }
            return try {
                if (PRINT_LOGS) {
                    Log.d(TAG, "save")
                    Log.d(TAG, "uri: $uri")
                    if (values != null) Log.d(TAG, "values: $values")
                }
                context.contentResolver.insert(uri, values)
                true
            } catch (e: SQLException) {
                ErrorHelper.logException(e)
                false
            }
        }

        fun saveAsync(context: Context, uri: Uri, values: ContentValues?): Observable<Boolean> =
            asDaoObservable { save(context, uri, values) }

        /**
         * Returns true unless a SQLException is caught; the updated-row count is ignored, so a
         * where clause that matches no rows still gives true.
         */
        fun update(
            context: Context,
            uri: Uri,
            values: ContentValues?,
            where: String?,
            whereArgs: Array<String>?
        ): Boolean {
            // Nothing to update counts as a successful update.
            if (BaseTable.EMPTY_CONTENT_VALUES == values) {
                if (PRINT_LOGS) Log.d(TAG, "update: no values")
                return true
            }
            return try {
                if (PRINT_LOGS) {
                    Log.d(TAG, "update")
                    Log.d(TAG, "uri: $uri")
                    if (values != null) Log.d(TAG, "values: $values")
                    if (where != null) Log.d(TAG, "where: $where")
                    if (whereArgs != null) Log.d(TAG, "whereArgs: ${Arrays.toString(whereArgs)}")
                }
                context.contentResolver.update(uri, values, where, whereArgs)
                true
            } catch (e: SQLException) {
                ErrorHelper.logException(e)
                false
            }
        }

        fun updateAsync(
            context: Context,
            uri: Uri,
            values: ContentValues?,
            where: String?,
            whereArgs: Array<String>?
        ): Observable<Boolean> = asDaoObservable { update(context, uri, values, where, whereArgs) }

        /**
         * Defers the bulk insert below to subscription time on the DAO scheduler and emits its
         * Boolean as the single item.
         */
        fun saveAsync(context: Context, uri: Uri, valuesArray: Array<ContentValues>?): Observable<Boolean> =
            asDaoObservable { save(context, uri, valuesArray) }

        /**
         * Inserts all rows with one ContentResolver.bulkInsert call. A null array counts as a
         * failure and returns false before anything is logged, and the inserted-row count is
         * ignored.
         */
        fun save(context: Context, uri: Uri, valuesArray: Array<ContentValues>?): Boolean {
            if (valuesArray == null) {
                return false
            }
            // Nothing to insert counts as a successful save.
            if (Arrays.equals(BaseTable.EMPTY_CONTENT_VALUES_ARRAY, valuesArray)) {
                if (PRINT_LOGS) Log.d(TAG, "save: no values")
                return true
            }
            return try {
                if (PRINT_LOGS) {
                    Log.d(TAG, "save")
                    Log.d(TAG, "uri: $uri")
                    Log.d(TAG, "values: ${Arrays.toString(valuesArray)}")
                }
                context.contentResolver.bulkInsert(uri, valuesArray)
                true
            } catch (e: SQLException) {
                ErrorHelper.logException(e)
                false
            }
        }

        /**
         * Runs raw SQL directly on the readable database, bypassing the ContentResolver, so no URI
         * or provider is involved; the caller owns and must close the returned cursor, and a
         * SQLException yields null.
         */
        @SuppressLint("Recycle")
        fun query(context: Context, rawQuery: String, selectionArgs: Array<String>?): Cursor? {
            return try {
                if (PRINT_LOGS) {
                    Log.d(TAG, "rawQuery: $rawQuery")
                    if (selectionArgs != null) Log.d(TAG, "selectionArgs: ${Arrays.toString(selectionArgs)}")
                }
                // Only the cursor leaves this function; the database handle from the helper is not
                // closed here.
                val readableDatabase: SQLiteDatabase = OnePageDbHelper.getInstance(context).readableDatabase
                readableDatabase.rawQuery(rawQuery, selectionArgs)
            } catch (e: SQLException) {
                ErrorHelper.logException(e)
                null
            }
        }
    }

    /**
     * Fills in the runtime subclass name, so the message names the concrete DAO that is missing
     * the override.
     */
    private fun unimplementedException(methodName: String): Exception =
        unimplementedException(methodName, javaClass.simpleName)

    /**
     * Every instance-level query, insert, update and delete targets this URI.
     */
    override fun uri(): Uri {
        return table().contentUri
    }

    /**
     * The cast to BaseTableV2<Item> is unchecked, so a table built for another item type fails
     * only where the result is used as Item, not here.
     */
    override fun item(): Item {
        return table().let {
            when (it) {
                is BaseTableV2<*> -> (it as BaseTableV2<Item>).item()
                else -> throw unimplementedException(methodName = "item(): Item")
            }
        }

    }

    /**
     * Same delegation as item(); validate is passed through untouched, and the instance update
     * path calls this with validate false.
     */
    override fun values(item: Item?, validate: Boolean): ContentValues {
        return table().let {
            when (it) {
                is BaseTableV2<*> -> (it as BaseTableV2<Item>).values(item, validate)
                else -> throw unimplementedException(methodName = "values(item: Item?, validate: Boolean): ContentValues")
            }
        }
    }

    /**
     * The list save path converts items here, and the resulting array goes straight to bulkInsert.
     */
    override fun values(items: List<Item>?, validate: Boolean): Array<ContentValues> {
        return table().let {
            when (it) {
                is BaseTableV2<*> -> (it as BaseTableV2<Item>).values(items, validate)
                else -> throw unimplementedException(methodName = "values(list: List<Item>?, validate: Boolean): Array<ContentValues>")
            }
        }
    }

    /**
     * Maps the cursor's rows to items through the table; the cursor stays owned by the caller, who
     * closes it.
     */
    override fun list(cursor: Cursor?): List<Item> {
        return table().let {
            when (it) {
                is BaseTableV2<*> -> (it as BaseTableV2<Item>).list(cursor)
                else -> throw unimplementedException(methodName = "list(cursor: Cursor?): List<Item>")
            }
        }
    }

    /**
     * What happens on a null or empty cursor is decided by the table's single, not here.
     */
    override fun single(cursor: Cursor?): Item {
        return table().let {
            when (it) {
                is BaseTableV2<*> -> (it as BaseTableV2<Item>).single(cursor)
                else -> throw unimplementedException(methodName = "single(cursor: Cursor?): Item")
            }
        }
    }

    /**
     * Queries uri(), maps the rows, then optionally fills in sub-resources item by item; a null
     * cursor from a caught SQLException is passed to list(cursor) unchanged.
     */
    @JvmOverloads
    fun list(
        context: Context,
        projection: Array<String>?,
        where: String?,
        whereArgs: Array<String>?,
        sortOrder: String?,
        querySubResources: Boolean = QUERY_SUB_RESOURCES_DEFAULT
    ): List<Item> {
        val cursor = query(context, uri(), projection, where, whereArgs, sortOrder)
            // The finally closes the cursor even when mapping throws, and does so before any
            // sub-resource lookups run.
            val items = try { list(cursor) } finally { cursor?.close() }
        // With querySubResources true, a subclass must override withSubResources(context, item) or
        // the first item throws UnsupportedOperationException; an empty list returns without
        // calling it.
        return if (querySubResources) withSubResources(context, items) else items
    }

    /**
     * Single-row counterpart of list: the cursor is closed in the finally before sub-resources are
     * fetched.
     */
    @JvmOverloads
    fun single(
        context: Context,
        projection: Array<String>?,
        where: String?,
        whereArgs: Array<String>?,
        sortOrder: String?,
        querySubResources: Boolean = QUERY_SUB_RESOURCES_DEFAULT
    ): Item {
        val cursor = query(context, uri(), projection, where, whereArgs, sortOrder)
            val item = try { single(cursor) } finally { cursor?.close() }
        return if (querySubResources) withSubResources(context, item) else item
    }


    /**
     * Inserts the item's values at uri(); sub-resources are saved only when the item is non-null,
     * the insert returned true and saveSubResources is true, and then their result replaces the
     * insert result.
     */
    @JvmOverloads
    fun save(context: Context, item: Item?, saveSubResources: Boolean = SAVE_SUB_RESOURCES_DEFAULT): Boolean {

        val saved = save(context, uri(), values(item))

        // Worked cases: saved false gives false with no sub-resource save; saved true with the
        // flag false gives true; saved true with the flag true gives whatever
        // saveSubResources(context, it) returns.
        item?.let { if (saved && saveSubResources) it else null }?.let {
            return saveSubResources(context, it)
        }

        return saved
    }

    /**
     * One bulk insert for all items, then, if it succeeded and the flag is set, sub-resources for
     * every item through the list overload, whose combined result becomes the answer.
     */
    @JvmOverloads
    fun save(context: Context, items: List<Item>?, saveSubResources: Boolean = SAVE_SUB_RESOURCES_DEFAULT): Boolean {
        val saved = save(context, uri(), values(items))
        // The inner return leaves save with the sub-resource result; the elvis branch runs when
        // items is null or the condition fails, and returns saved.
        return items?.let { if (saveSubResources and saved) it else null }?.let {
            return saveSubResources(context, it)
        } ?: saved
    }

    @JvmOverloads
    fun update(
        context: Context,
        item: Item?,
        where: String?,
        whereArgs: Array<String>?,
        updateSubResources: Boolean = false
    ): Boolean {
        // The values are built with validate set to false before the update runs.
        val updated = update(context, uri(), values(item, false), where, whereArgs)
        // When updated and updateSubResources are both true and item is non-null, the answer is
        // updateSubResources(context, it); in every other case it is updated.
        return item?.let { if (updated and updateSubResources) it else null }?.let {
            return updateSubResources(context, it)
        } ?: updated
    }

    /**
     * Deletes matching rows at uri() first; when deleteSubResources is true, the same where and
     * whereArgs go to deleteSubResources and its result is returned, discarding deleted.
     */
    @JvmOverloads
    fun delete(
        context: Context,
        where: String?,
        whereArgs: Array<String>?,
        deleteSubResources: Boolean = DELETE_SUB_RESOURCES_DEFAULT
    ): Boolean {
        val deleted = delete(context, uri(), where, whereArgs)
        return if (deleteSubResources) deleteSubResources(context, where, whereArgs) else deleted
    }

    /**
     * Looks up one item by its id column, the same as passing "id".where() as the selection with
     * the id as its only argument.
     */
    @JvmOverloads
    fun byId(
        context: Context,
        id: String,
        querySubResources: Boolean = QUERY_SUB_RESOURCES_DEFAULT
    ): Item {
        return single(
            context,
            projection = null,
            where = "id=?",
            whereArgs = arrayOf(id),
            sortOrder = null,
            querySubResources = querySubResources
        )
    }

    /**
     * Any exception from the lookup or the mapping arrives through onError, and a lookup slower
     * than the timeout ends with a TimeoutException.
     */
    @JvmOverloads
    fun byIdAsync(
        context: Context,
        id: String,
        querySubResources: Boolean = QUERY_SUB_RESOURCES_DEFAULT
    ): Observable<Item> = asDaoObservable {
        byId(
            context,
            id,
            querySubResources
        )
    }

    /**
     * Emits the whole mapped list as one item.
     */
    @JvmOverloads
    fun listAsync(
        context: Context,
        projection: Array<String>?,
        where: String?,
        whereArgs: Array<String>?,
        sortOrder: String?,
        querySubResources: Boolean = QUERY_SUB_RESOURCES_DEFAULT
    ): Observable<List<Item>> = asDaoObservable {
        list(
            context,
            projection,
            where,
            whereArgs,
            sortOrder,
            querySubResources
        )
    }

    /**
     * QueryHelper rewrites where and whereArgs from limit and offset before the normal list runs;
     * both helpers receive the same limit and offset, so the clause and its arguments stay paired.
     */
    @JvmOverloads
    fun boundedList(
        context: Context,
        projection: Array<String>?,
        where: String?,
        whereArgs: Array<String>?,
        sortOrder: String?,
        querySubResources: Boolean = false,
        limit: Int? = null,
        offset: Int? = null
    ): List<Item> {
        return list(
            context,
            projection,
            QueryHelper.boundedWhere(where, limit, offset),
            QueryHelper.boundedWhereArgs(whereArgs, limit, offset),
            sortOrder,
            querySubResources
        )
    }

    /**
     * Same as boundedList, except the selection and its arguments come from QueryHelper.pagedWhere
     * and pagedWhereArgs using page and perPage.
     */
    @JvmOverloads
    fun pagedList(
        context: Context,
        projection: Array<String>?,
        where: String?,
        whereArgs: Array<String>?,
        sortOrder: String?,
        querySubResources: Boolean = false,
        page: Int? = null,
        perPage: Int? = null
    ): List<Item> {
        return list(
            context,
            projection,
            QueryHelper.pagedWhere(where, page, perPage),
            QueryHelper.pagedWhereArgs(whereArgs, page, perPage),
            sortOrder,
            querySubResources
        )
    }

    @JvmOverloads
    fun boundedListAsync(
        context: Context,
        projection: Array<String>?,
        where: String?,
        whereArgs: Array<String>?,
        sortOrder: String?,
        querySubResources: Boolean = false,
        limit: Int? = null,
        offset: Int? = null
    ): Observable<List<Item>> = asDaoObservable {
        boundedList(
            context,
            projection,
            where,
            whereArgs,
            sortOrder,
            querySubResources,
            limit,
            offset
        )
    }

    @JvmOverloads
    fun pagedListAsync(
        context: Context,
        projection: Array<String>?,
        where: String?,
        whereArgs: Array<String>?,
        sortOrder: String?,
        querySubResources: Boolean = false,
        page: Int? = null,
        perPage: Int? = null
    ): Observable<List<Item>> = asDaoObservable {
        pagedList(
            context,
            projection,
            where,
            whereArgs,
            sortOrder,
            querySubResources,
            page,
            perPage
        )
    }

    /**
     * Runs the item save at subscription time and emits its Boolean as the single item.
     */
    @JvmOverloads
    fun saveAsync(
        context: Context,
        item: Item?,
        saveSubResources: Boolean = SAVE_SUB_RESOURCES_DEFAULT
    ): Observable<Boolean> = asDaoObservable {
        save(
            context,
            item,
            saveSubResources
        )
    }

    @JvmOverloads
    fun saveAsync(
        context: Context,
        items: List<Item>?,
        saveSubResources: Boolean = SAVE_SUB_RESOURCES_DEFAULT
    ): Observable<Boolean> = asDaoObservable { save(context, items, saveSubResources) }

    @JvmOverloads
    fun updateAsync(
        context: Context,
        item: Item?,
        where: String?,
        whereArgs: Array<String>?,
        updateSubResources: Boolean = false
    ): Observable<Boolean> = asDaoObservable {
        update(context, item, where, whereArgs, updateSubResources)
    }

    @JvmOverloads
    fun deleteAsync(
        context: Context,
        where: String?,
        whereArgs: Array<String>?,
        deleteSubResources: Boolean = DELETE_SUB_RESOURCES_DEFAULT
    ): Observable<Boolean> = asDaoObservable {
        delete(context, where, whereArgs, deleteSubResources)
    }

    /**
     * These ContentValues overloads skip item conversion and sub-resources and go straight to the
     * companion save against uri().
     */
    fun saveAsync(context: Context, values: ContentValues?): Observable<Boolean> = asDaoObservable {
        save(context, values)
    }

    fun saveAsync(context: Context, valuesArray: Array<ContentValues>?): Observable<Boolean> =
        asDaoObservable {
            save(context, valuesArray)
        }

    fun save(context: Context, values: ContentValues?): Boolean = save(context, uri(), values)

    fun save(context: Context, valuesArray: Array<ContentValues>?): Boolean =
        save(context, uri(), valuesArray)

    fun update(context: Context, values: ContentValues, where: String?, whereArgs: Array<String>?): Boolean =
        update(context, uri(), values, where, whereArgs)

    /**
     * Uses the non-short-circuit and, so every item is still saved after one fails; results true,
     * false, true give false with all three calls made, and an empty list gives true.
     */
    open fun saveSubResources(context: Context, items: List<Item>): Boolean {
        var saved = true
        for (item in items) {
            saved = saved and saveSubResources(context, item)
        }
        return saved
    }

    /**
     * The default throws UnsupportedOperationException, so a subclass must override it before any
     * caller passes saveSubResources = true.
     */
    open fun saveSubResources(context: Context, item: Item): Boolean {
        throw unimplementedException("saveSubResources(context: Context, item: Item): Boolean")
    }

    /**
     * Builds a new list in input order with one withSubResources(context, item) call per item,
     * leaving the input list unchanged.
     */
    open fun withSubResources(context: Context, items: List<Item>): List<Item> {
        val list = ArrayList<Item>()
        for (item in items) {
            list.add(withSubResources(context, item))
        }
        return list
    }

    /**
     * The default throws, so querySubResources = true needs an override here.
     */
    open fun withSubResources(context: Context, item: Item): Item {
        throw unimplementedException("withSubResources(context: Context, item: Item) : Item")
    }

    /**
     * Called by delete only when deleteSubResources is true, after the main rows at uri() have
     * been deleted; the default throws.
     */
    open fun deleteSubResources(context: Context, where: String?, whereArgs: Array<String>?): Boolean {
        throw unimplementedException("deleteSubResources(context: Context, where: String?, whereArgs: Array<String>?): Boolean")
    }

    /**
     * Called by update only when the main update returned true and the flag is set; the default
     * throws.
     */
    open fun updateSubResources(context: Context, item: Item): Boolean {
        throw unimplementedException("updateSubResources(context: Context, item: Item): Boolean")
    }
}
