/*
 * Reads note data rows, filtered by the note MIME type, projecting only the note text and wrapping
 * each row's text in a DeviceNote.
 */
package com.dradenor.android.database.imprt.virtual

import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.imprt.data.DeviceNote

object DeviceNoteTable : BaseDeviceContactTable<DeviceNote>() {

    override val MIME_TYPE = CommonDataKinds.Note.CONTENT_ITEM_TYPE

    /**
     * This is the only projected column, so singleImpl reads nothing else.
     */
    private const val NOTE = CommonDataKinds.Note.NOTE

    override val PROJECTION = arrayOf(NOTE)

    override fun item() = DeviceNote()

    override fun virtualContentUri() = CONTENT_URI_DATA

    override fun singleImpl(cursor: Cursor): DeviceNote {
        val text = ORMHelper.queryString(cursor, NOTE)

        return DeviceNote(text)
    }
}
