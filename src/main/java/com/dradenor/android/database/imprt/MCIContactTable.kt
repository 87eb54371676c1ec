/*
 * Maps MCIContact objects to and from rows of the mci_contact table through the BaseTableV2 hooks:
 * schema, validity check, cursor reader and ContentValues writer. Rows carry an import id and a
 * position, and SORT_BY returns them in ascending position order.
 */
package com.dradenor.android.database.imprt

import android.content.ContentValues
import android.database.Cursor
import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.imprt.multi.data.MCIContact

object MCIContactTable : BaseTableV2<MCIContact>() {

    const val COLUMN_POSITION = "position"
    const val SORT_BY = COLUMN_POSITION + " ASC"

    const val COLUMN_IMPORT_ID = "import_id"
    const val COLUMN_DEVICE_ID = "device_id"
    const val COLUMN_DISPLAY_NAME = "display_name"
    const val COLUMN_STATUS = "status"
    const val COLUMN_OPCRM_ID = "opcrm_id"

    override fun getName() = "mci_contact"

    /**
     * opcrm_id is nullable, so an insert with no values can set it to NULL.
     */
    override fun getNullColumnHack() = COLUMN_OPCRM_ID

    /**
     * There is no unique key here, unlike the config table, so saving the same contact twice adds
     * a second row.
     */
    override fun createStatement() =
        "CREATE TABLE $name ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "${COLUMN_IMPORT_ID} INTEGER NOT NULL, " +
            "${COLUMN_POSITION} INTEGER NOT NULL, " +
            "${COLUMN_DEVICE_ID} INTEGER NOT NULL, " +
            "${COLUMN_DISPLAY_NAME} TEXT, " +
            "${COLUMN_STATUS} TEXT NOT NULL, " +
            "${COLUMN_OPCRM_ID} TEXT );"

    override fun item() = MCIContact()

    /**
     * The four required fields match the NOT NULL columns; display name and opcrm id are optional.
     */
    override fun validImpl(item: MCIContact) =
        item.importId != null
                && item.position != null
                && item.deviceId != null
                && item.status != null

    override fun singleImpl(cursor: Cursor): MCIContact {
        val importId = ORMHelper.queryLong(cursor, COLUMN_IMPORT_ID)
        val position = ORMHelper.queryLong(cursor, COLUMN_POSITION)
        val deviceId = ORMHelper.queryLong(cursor, COLUMN_DEVICE_ID)
        val displayName = ORMHelper.queryString(cursor, COLUMN_DISPLAY_NAME)
        val status = ORMHelper.queryString(cursor, COLUMN_STATUS)?.asStatus()
        val opcrmId = ORMHelper.queryString(cursor, COLUMN_OPCRM_ID)

        return MCIContact(importId, position, deviceId, displayName, status, opcrmId)
    }

    override fun valuesImpl(item: MCIContact) =
        ContentValues().apply {
            put(COLUMN_IMPORT_ID, item.importId)
            put(COLUMN_POSITION, item.position)
            put(COLUMN_DEVICE_ID, item.deviceId)
            put(COLUMN_DISPLAY_NAME, item.displayName)
            // Status is stored as its toString text and read back through Status.create, so those
            // two must stay inverse for a row to round-trip.
            put(COLUMN_STATUS, item.status?.toString())
            put(COLUMN_OPCRM_ID, item.opcrmId)
        }

    private fun String.asStatus() = MCIContact.Status.create(this)
}
