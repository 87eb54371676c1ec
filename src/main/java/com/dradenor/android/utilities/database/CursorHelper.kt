/*
 * Dumps every row of a cursor into one string through DatabaseUtils.
 */
package com.dradenor.android.utilities.database

import android.database.Cursor
import android.database.DatabaseUtils

object CursorHelper {

    fun content(cursor: Cursor): String {
        return DatabaseUtils.dumpCursorToString(cursor)
    }
}
