/*
 * Shared query layer for DAOs that read device contact data keyed by a contact id column.
 * Subclasses supply the column, projection, sort order and sub-resource default, and they may add
 * a mime clause. The public lookups combine these into a selection and an argument array, then
 * pass both to BaseDAO's list or single.
 */
package com.dradenor.android.dao.imprt.virtual

import android.content.Context
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.dao.QueryHelper
import com.dradenor.android.database.BaseTable
import com.dradenor.android.extensions.StringExt

abstract class BaseDeviceContactDAO<Item : Any, Table : BaseTable> : BaseDAO<Item, Table>() {

    abstract fun contactIdColumn(): String
    abstract fun projection(): Array<String>
    abstract fun subResources(): Boolean
    abstract fun sortOrder(): String

    /**
     * Empty by default, which leaves every selection built here without a mime condition.
     */
    open fun mimeWhereClause() = ""

    fun listByContactId(
        context: Context,
        contactId: Long,
        includeSubResources: Boolean = subResources()
    ): List<Item> {
        return list(
            context,
            projection(),
            where(contactIdColumn(), contactId.toString()),
            whereArgs(contactIdColumn(), contactId.toString()),
            sortOrder(),
            includeSubResources
        )
    }

    fun listByContactIds(
        context: Context,
        contactIds: List<Long>,
        includeSubResources: Boolean = subResources()
    ): List<Item> {
        return list(
            context,
            projection(),
            where(contactIdColumn(), contactIds.map { it.toString() }).let {
                // The mime clause is prepended and the id condition is wrapped in parentheses, so
                // whatever multiValueWhere produces stays grouped as one condition under the AND.
                // The argument array holds only the ids, so the mime clause must contain no ?
                // placeholders.
                if (StringExt.notNullOrBlank(mimeWhereClause())) "${mimeWhereClause()} AND ($it)" else it
            },
            whereArgs(contactIdColumn(), contactIds.map { it.toString() }),
            sortOrder(),
            includeSubResources
        )
    }

    open fun singleByContactId(
        context: Context,
        contactId: Long,
        includeSubResources: Boolean = subResources()
    ) = single(
        context,
        projection(),
        where(contactIdColumn(), contactId.toString()),
        whereArgs(contactIdColumn(), contactId.toString()),
        sortOrder(),
        includeSubResources
    )

    private fun whereArgs(
        column: String,
        contactId: String?
    ): Array<String> {
        // A null or blank id gives no arguments; any other id gives exactly one, matching the
        // single ? that where adds.
        return if (contactId == null || contactId.isBlank()) {
            emptyArray()
        } else {
            arrayOf(contactId)
        }
    }

    private fun whereArgs(
        column: String,
        contactIds: List<String>
    ) = QueryHelper.multiValueWhereArgs(column, contactIds)

    // The prefix is always taken from mimeWhereClause(); mimeColumn only decides whether it is added.
    fun where(
        column: String,
        mimeType: String,
        mimeColumn: String = mimeWhereClause()
    ) = if (StringExt.notNullOrBlank(mimeColumn)) {
        "${mimeWhereClause()} AND $column=?"
    } else {
        "$column=?"
    }

    fun where(
        column: String,
        contactIds: List<String>
    ) = QueryHelper.multiValueWhere(column, contactIds)
}
