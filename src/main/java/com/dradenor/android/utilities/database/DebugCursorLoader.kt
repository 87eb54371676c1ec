/*
 * Cursor loader whose background load checks for cancellation and then sends the loader's URI,
 * projection, selection, arguments and sort order to BaseDAO.query.
 */
package com.dradenor.android.utilities.database

import android.content.Context
import android.database.Cursor
import android.net.Uri

import androidx.core.os.OperationCanceledException
import androidx.loader.content.CursorLoader

import com.dradenor.android.dao.BaseDAO

/**
 * Cursor loader that runs its query through [BaseDAO].
 */
class DebugCursorLoader : CursorLoader {

    /**
     * This constructor leaves the query parameters unset, so they must be set before loading.
     */
    constructor(context: Context) : super(context) { }

    constructor(context: Context, uri: Uri,
                projection: Array<String>?, selection: String?,
                selectionArgs: Array<String>?, sortOrder: String?) :
            super(context, uri, projection, selection, selectionArgs, sortOrder)

    override fun loadInBackground(): Cursor? {
        // The flag is read under the loader's lock. A cancel that arrives before this point throws
        // OperationCanceledException.
        synchronized(this) {
            if (isLoadInBackgroundCanceled) {
                throw OperationCanceledException()
            }
        }
        // No cancellation signal is passed, so a cancel made after this point cannot stop the
        // query.
        return BaseDAO.query(context, uri, projection, selection, selectionArgs, sortOrder)
    }
}
