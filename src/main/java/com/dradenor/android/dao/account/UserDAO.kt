/*
 * Adapts User models to UserTable for BaseDAO and adds a sorted listing of every user. That
 * listing comes in two forms: one called directly and one wrapped by asDaoObservable. Both forms
 * declare the same default order, so a change to one needs copying to the other.
 */
package com.dradenor.android.dao.account

import android.content.Context
import android.database.Cursor
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.account.user.UserTable
import com.dradenor.models.User

object UserDAO : BaseDAO<User, UserTable>() {

    private val TAG = UserDAO::class.java.simpleName

    /**
     * Maps the first row, then closes the cursor before returning; a null cursor yields an empty
     * User.
     */
    override fun single(cursor: Cursor?): User = cursor?.run {
        moveToFirst()
        val contact: User = UserTable.singleFromCursor(this)
        close()
        contact
    } ?: item()

    /**
     * includeAssociations is not used, so only the user's own columns go into the content values.
     */
    override fun values(model: User?, includeAssociations: Boolean) =
        UserTable.contentValues(model)

    override fun values(models: List<User>?, includeAssociations: Boolean) =
        UserTable.contentValues(models)

    override fun table() = UserTable.newInstance()

    override fun item() = User()

    override fun list(cursor: Cursor?) = UserTable.listFromCursor(cursor)

    /**
     * The CASE gives 0 to users with an auth_key and 1 to the rest, so those users come first.
     * Names then sort case-insensitively by first, last and company name. For example, "zed" with
     * an auth_key comes before "Amy" without one.
     */
    @JvmOverloads
    fun allSorted(
        context: Context, sortOrder: String =
            "(CASE WHEN auth_key IS NULL THEN 1 ELSE 0 END) ASC, " +
                    "first_name COLLATE NOCASE ASC, last_name COLLATE NOCASE ASC, company_name COLLATE NOCASE ASC",
        includeAssociations: Boolean = false
    ): List<User> {
        // No selection or arguments are passed, only the sort order and the association flag.
        return list(context, null, null, null, sortOrder, includeAssociations)
    }

    /**
     * Runs the same query as allSorted, wrapped by asDaoObservable.
     */
    @JvmOverloads
    fun allSortedAsync(
        context: Context, sortOrder: String =
            "(CASE WHEN auth_key IS NULL THEN 1 ELSE 0 END) ASC, " +
                    "first_name COLLATE NOCASE ASC, last_name COLLATE NOCASE ASC, company_name COLLATE NOCASE ASC",
        includeAssociations: Boolean = false
    ) = asDaoObservable { allSorted(context, sortOrder, includeAssociations) }

}
