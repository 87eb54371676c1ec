/*
 * Loads every row of five local content-provider tables (filters, lead sources, statuses, tags and
 * users) and turns each row into its model through that table's singleFromCursor. Each method runs
 * its query on the injected dispatcher, walks the cursor from start to end, and returns
 * Result.Success with the list or Result.Error for the three caught exception types. The cursor is
 * always closed in a finally block. The methods share only the resolver and dispatcher and keep no
 * state between calls, so they can be called in any order.
 */
package com.dradenor.android.focusmode.data.source.local.actionstreamfilters

import android.content.ContentResolver
import android.database.Cursor
import android.database.CursorIndexOutOfBoundsException
import com.dradenor.android.database.account.FilterTable
import com.dradenor.android.database.account.LeadSourceTable
import com.dradenor.android.database.account.StatusTable
import com.dradenor.android.database.account.TagTable
import com.dradenor.android.database.account.user.UserTable
import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.models.Filter
import com.dradenor.models.LeadSource
import com.dradenor.models.Status
import com.dradenor.models.Tag
import com.dradenor.models.User
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * The resolver is nullable. When it is null, no query is made and every method returns Success
 * with an empty list. The dispatcher defaults to Dispatchers.IO, and another dispatcher can be
 * passed in instead.
 */
internal class ActionStreamFiltersDataSourceImpl(
    private val contentResolver: ContentResolver?,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ActionStreamFiltersDataSource {

    override suspend fun retrieveFiltersList(): Result<List<Filter>> =
        withContext(ioDispatcher) {
            // The cursor is declared outside the try block so that finally can close it even when
            // the query or the row mapping throws.
            var cursor: Cursor? = null

            try {

                val filters = mutableListOf<Filter>()
                // Null projection, selection, arguments and sort order request all columns and all
                // rows, in the provider's default order. A null resolver or a null query result
                // leaves the cursor null, so the loop is skipped.
                cursor = contentResolver?.query(FilterTable.CONTENT_URI, null, null, null, null)

                cursor?.let {
                    // moveToNext first moves from before the first row. It returns false at once
                    // on an empty cursor, so zero rows give an empty Success list.
                    while (it.moveToNext()) {
                        // If singleFromCursor returns null, the !! throws a NullPointerException.
                        // None of the handlers below catch it, so it leaves withContext and
                        // reaches the caller, while finally still closes the cursor.
                        val filter = FilterTable.singleFromCursor(it)!!
                        filters.add(filter)
                    }
                }

                Result.Success(filters)

            } catch (e: IOException) {
                // Only IOException, IllegalStateException and CursorIndexOutOfBoundsException
                // become Result.Error. Any other exception propagates to the caller.
                Result.Error(e)

            } catch (e: IllegalStateException) {
                Result.Error(e)

            } catch (e: CursorIndexOutOfBoundsException) {
                Result.Error(e)

            } finally {
                // This runs after the Result is built or an exception is raised, so the cursor is
                // released on every path.
                cursor?.close()
            }
        }

    /**
     * Uses the same query, map and close sequence as retrieveFiltersList, applied to
     * LeadSourceTable.
     */
    override suspend fun retrieveLeadSourceList(): Result<List<LeadSource>> =
        withContext(ioDispatcher) {
            var cursor: Cursor? = null

            try {

                val leadSourceList = mutableListOf<LeadSource>()
                cursor = contentResolver?.query(
                    LeadSourceTable.CONTENT_URI, null, null, null, null
                )

                cursor?.let {
                    while (it.moveToNext()) {
                        val leadSource = LeadSourceTable.singleFromCursor(it)!!
                        leadSourceList.add(leadSource)
                    }
                }

                Result.Success(leadSourceList)

            } catch (e: IOException) {
                Result.Error(e)

            } catch (e: IllegalStateException) {
                Result.Error(e)

            } catch (e: CursorIndexOutOfBoundsException) {
                Result.Error(e)

            } finally {
                cursor?.close()
            }
        }

    /**
     * Reads the whole StatusTable without filtering. The list keeps the cursor's row order.
     */
    override suspend fun retrieveStatusFiltersList(): Result<List<Status>> =
        withContext(ioDispatcher) {
            var cursor: Cursor? = null

            try {

                val statusList = mutableListOf<Status>()
                cursor = contentResolver?.query(
                    StatusTable.CONTENT_URI, null, null, null, null
                )

                cursor?.let {
                    while (it.moveToNext()) {
                        val status = StatusTable.singleFromCursor(it)!!
                        statusList.add(status)
                    }
                }

                Result.Success(statusList)

            } catch (e: IOException) {
                Result.Error(e)

            } catch (e: IllegalStateException) {
                Result.Error(e)

            } catch (e: CursorIndexOutOfBoundsException) {
                Result.Error(e)

            } finally {
                cursor?.close()
            }
        }

    /**
     * Reads the whole TagTable with the same error mapping as the methods above.
     */
    override suspend fun retrieveTagFiltersList(): Result<List<Tag>> =
        withContext(ioDispatcher) {
            var cursor: Cursor? = null

            try {

                val tagList = mutableListOf<Tag>()
                cursor = contentResolver?.query(
                    TagTable.CONTENT_URI, null, null, null, null
                )

                cursor?.let {
                    while (it.moveToNext()) {
                        val tag = TagTable.singleFromCursor(it)!!
                        tagList.add(tag)
                    }
                }

                Result.Success(tagList)

            } catch (e: IOException) {
                Result.Error(e)

            } catch (e: IllegalStateException) {
                Result.Error(e)

            } catch (e: CursorIndexOutOfBoundsException) {
                Result.Error(e)

            } finally {
                cursor?.close()
            }
        }

    /**
     * The team stream is built from every row of UserTable, with no selection, so each user stored
     * locally is included.
     */
    override suspend fun retrieveTeamStreamList(): Result<List<User>> =
        withContext(ioDispatcher) {
            var cursor: Cursor? = null

            try {

                val userList = mutableListOf<User>()
                cursor = contentResolver?.query(
                    UserTable.CONTENT_URI, null, null, null, null
                )

                cursor?.let {
                    while (it.moveToNext()) {
                        val user = UserTable.singleFromCursor(it)!!
                        userList.add(user)
                    }
                }

                Result.Success(userList)

            } catch (e: IOException) {
                Result.Error(e)

            } catch (e: IllegalStateException) {
                Result.Error(e)

            } catch (e: CursorIndexOutOfBoundsException) {
                Result.Error(e)

            } finally {
                cursor?.close()
            }
        }
}
