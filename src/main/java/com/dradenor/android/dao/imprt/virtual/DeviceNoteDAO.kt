/*
 * Reads the note rows of one device contact, restricted by the note MIME selection and ordered by
 * SORT_BY, and reduces them to a single note.
 */
package com.dradenor.android.dao.imprt.virtual

import android.content.Context

import com.dradenor.android.database.imprt.virtual.DeviceNoteTable
import com.dradenor.android.imprt.data.DeviceNote

object DeviceNoteDAO : BaseDeviceContactDAO<DeviceNote, DeviceNoteTable>() {

    private val TAG = DeviceNoteDAO::class.java.simpleName

    override fun table(): DeviceNoteTable = DeviceNoteTable

    override fun subResources(): Boolean = false

    override fun projection(): Array<String> = DeviceNoteTable.PROJECTION

    override fun sortOrder(): String = DeviceNoteTable.SORT_BY

    override fun contactIdColumn(): String = DeviceNoteTable.CONTACT_ID
    override fun mimeWhereClause(): String = DeviceNoteTable.SELECTION_MIME

    /**
     * Takes the first note in sort order, so with three notes the first is kept and the other two
     * are dropped.
     */
    override fun singleByContactId(
        context: Context, contactId: Long, querySubResources: Boolean
    ): DeviceNote {
        val list: List<DeviceNote> = listByContactId(
            context, contactId, querySubResources
        )
        // With no matching row it returns the base item() value instead of throwing.
        return if (list.isEmpty())
            item()
        else
            list.first()
    }
}
