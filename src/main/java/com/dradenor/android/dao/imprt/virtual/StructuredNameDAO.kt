/*
 * Reads the structured-name rows of one device contact, filtered by the name MIME selection and
 * sorted by SORT_BY, and picks one name from them.
 */
package com.dradenor.android.dao.imprt.virtual

import android.content.Context

import com.dradenor.android.database.imprt.virtual.StructuredNameTable
import com.dradenor.android.imprt.data.StructuredName

object StructuredNameDAO : BaseDeviceContactDAO<StructuredName, StructuredNameTable>() {

    private val TAG = StructuredNameDAO::class.java.simpleName

    override fun table(): StructuredNameTable = StructuredNameTable

    override fun subResources(): Boolean = false

    override fun projection(): Array<String> = StructuredNameTable.PROJECTION

    override fun sortOrder(): String = StructuredNameTable.SORT_BY

    override fun contactIdColumn(): String = StructuredNameTable.CONTACT_ID
    override fun mimeWhereClause(): String = StructuredNameTable.SELECTION_MIME

    // Prefers the last savable entry, falling back to the first one.
    override fun singleByContactId(
        context: Context, contactId: Long, querySubResources: Boolean
    ): StructuredName {
        val list: List<StructuredName> = listByContactId(
            context, contactId, querySubResources
        )
        // For rows [A savable, B unsavable] this returns A. With no savable row the first row
        // wins, and with no rows at all the base item() value is returned.
        return list.lastOrNull { it.savable } ?: if (list.isEmpty())
            item()
        else
            list.first()
    }
}
