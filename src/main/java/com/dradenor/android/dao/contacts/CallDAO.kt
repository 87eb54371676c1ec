/*
 * Maps Call objects to and from CallTable rows for BaseDAO, handing each conversion to CallTable's
 * static helpers and returning a blank Call when there is nothing to read.
 */
package com.dradenor.android.dao.contacts

import android.content.ContentValues
import android.database.Cursor

import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.contacts.CallTable
import com.dradenor.models.Call

object CallDAO : BaseDAO<Call, CallTable>() {

    private val TAG = CallDAO::class.java.simpleName

    override fun table(): CallTable = CallTable.newInstance()

    override fun item(): Call = Call()

    override fun values(call: Call?, withId: Boolean): ContentValues {
        return CallTable.contentValues(call)
    }

    override fun values(calls: List<Call>?, withId: Boolean): Array<ContentValues> {
        return CallTable.contentValues(calls)
    }

    /**
     * Reads only the first row and then closes the cursor; a null cursor gives a new empty Call
     * rather than null.
     */
    override fun single(cursor: Cursor?): Call {
        return if (cursor == null) {
            item()
        } else {
            cursor.moveToFirst()

            val call = CallTable.singleFromCursor(cursor)

            cursor.close()

            return call
        }
    }

    override fun list(cursor: Cursor?): MutableList<Call> = CallTable.listFromCursor(cursor)
}
