/*
 * Builds SQL selection strings and argument arrays for position ranges, pages and IN lists; each
 * where builder has an args partner that must get the same inputs so placeholders and arguments
 * line up.
 */
package com.dradenor.android.dao

import android.text.TextUtils

import com.dradenor.android.dao.BaseDAO.Companion.and

object QueryHelper {

    private const val POSITION = "position"

    const val MAX_MULTI_VALUE_WHERE = 999

    /**
     * When a bound is given, a null where stays null, since position clauses are only appended
     * onto an existing where.
     */
    fun boundedWhere(
        where: String?,
        lower: Int?,
        upper: Int?
    ): String? = when {
        (lower == null) && (upper == null) -> where
        (lower != null) && (upper == null) -> where?.and("$POSITION>?")
        (upper != null) && (lower == null) -> where?.and("$POSITION<?")
        else -> where?.and("$POSITION>?")?.and("$POSITION<?")
    }

    /**
     * Appends lower before upper to match the placeholder order of boundedWhere.
     */
    fun boundedWhereArgs(
        whereArgs: Array<String>?,
        lower: Int?,
        upper: Int?
    ): Array<String>? = when {
        (lower == null) && (upper == null) -> whereArgs
        (lower != null) && (upper == null) -> whereArgs?.plus(lower.toString())
        (upper != null) && (lower == null) -> whereArgs?.plus(upper.toString())
        else -> whereArgs?.plus(lower.toString())?.plus(upper.toString())
    }

    /**
     * A null or blank column, or a null or empty list, gives null; three values give "col IN ( ?,
     * ?, ? )".
     */
    fun multiValueWhere(
        where: String?,
        whereArgs: List<String>?
    ): String? = where?.takeIf { !it.isBlank() }
        ?.takeIf { !(whereArgs ?: emptyList()).isEmpty() }
        ?.let { "$where IN ( ${ TextUtils.join(", ", whereArgs!! .map { "?" }) } )" }

    fun multiValueWhereArgs(
        where: String?,
        whereArgs: List<String>?
    ): Array<String>? {
        return where?.takeIf { !it.isBlank() }
            ?.takeIf { !(whereArgs ?: emptyList()).isEmpty() }
            ?.let { whereArgs!!.toTypedArray() }
    }

    fun pagedWhere(
        where: String?,
        page: Int?,
        pageSize: Int?
    ): String? = when {
        (page == null) || (pageSize == null) -> where
        (where != null) && !where.isBlank() -> "$where AND $POSITION>? AND $POSITION<?"
        else -> "$POSITION>? AND $POSITION<?"
    }

    /**
     * Unlike the bounded helpers, a null whereArgs still yields both bounds, pairing with
     * pagedWhere's clause for a blank where.
     */
    fun pagedWhereArgs(
        whereArgs: Array<String>?,
        page: Int?,
        pageSize: Int?
    ): Array<String>? =
        if (page == null || pageSize == null) {
            whereArgs
        } else pageSize.let {
            // Pages are 1-based with exclusive bounds: page 2 of size 10 gives base 10, lower 9
            // and upper 20, so positions 10 to 19.
            page.let { page ->
                (pageSize * (page - 1))
                    .let {
                        (it - 1) to (it + pageSize)
                    }
            }.let { (lower, upper) ->
                whereArgs
                    ?.plus(lower.toString())
                    ?.plus(upper.toString())
                    ?: arrayOf(lower.toString(), upper.toString())
            }
        }

}
