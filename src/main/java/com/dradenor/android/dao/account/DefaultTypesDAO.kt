/*
 * Maps DefaultTypes records between DefaultTypesTable and the model for BaseDAO. A null cursor
 * yields an empty DefaultTypes from item(). loadDefaultTypes asks the base class for one record,
 * passing nulls for every query argument and forwarding only the cacheOnly flag.
 */
package com.dradenor.android.dao.account

import android.content.Context
import android.database.Cursor
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.account.DefaultTypesTable
import com.dradenor.models.internal.DefaultTypes

object DefaultTypesDAO : BaseDAO<DefaultTypes, DefaultTypesTable>() {

    private val TAG = DefaultTypesDAO::class.java.simpleName

    /**
     * Only the first row is mapped.
     */
    override fun single(cursor: Cursor?): DefaultTypes = cursor?.run {
        moveToFirst()
        DefaultTypesTable.singleFromCursor(this)
    } ?: item()

    override fun values(model: DefaultTypes?, saveAssociations: Boolean) = DefaultTypesTable.contentValues(model)

    override fun table() = DefaultTypesTable.newInstance()

    override fun item() = DefaultTypes()

    /**
     * JvmOverloads lets Java callers leave out cacheOnly, which then defaults to false.
     */
    @JvmOverloads
    fun loadDefaultTypes(context: Context, cacheOnly: Boolean = false) =
        single(context, null, null, null, null, cacheOnly)
}
