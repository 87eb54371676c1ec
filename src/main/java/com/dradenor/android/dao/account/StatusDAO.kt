/*
 * Adapts Status models to StatusTable for the shared BaseDAO code. It builds content values for
 * one model or a list, and reads one model or a list from a cursor. A null cursor yields an empty
 * Status.
 */
package com.dradenor.android.dao.account

import android.database.Cursor
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.account.StatusTable
import com.dradenor.models.Status

object StatusDAO : BaseDAO<Status, StatusTable>() {

    private val TAG = StatusDAO::class.java.simpleName

    /**
     * saveAssociations is not used here, so only the status row's own values are built.
     */
    override fun values(model: Status?, saveAssociations: Boolean) =
        StatusTable.contentValues(model)

    override fun values(
        models: List<Status>?,
        saveAssociations: Boolean
    ) = StatusTable.contentValues(models)

    override fun list(cursor: Cursor?) = StatusTable.listFromCursor(cursor)

    /**
     * Only the first row is mapped.
     */
    override fun single(cursor: Cursor?): Status = cursor?.run {
        moveToFirst()
        StatusTable.singleFromCursor(this)
    } ?: item()

    override fun table() = StatusTable.newInstance()

    override fun item() = Status()

}
