/*
 * Lists device contacts by id only, turning each row into a DeviceContact.Builder whose id is set
 * and whose other fields keep the builder's defaults.
 */
package com.dradenor.android.database.imprt.virtual

import android.database.Cursor
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.imprt.data.DeviceContact

object DeviceContactTable : BaseDeviceContactTable<DeviceContact.Builder>() {

    override val PROJECTION = arrayOf(ID)

    override fun item() = DeviceContact.Builder()

    override fun virtualContentUri() = CONTENT_URI_CONTACTS

    override fun singleImpl(cursor: Cursor): DeviceContact.Builder {
        val id = ORMHelper.queryLong(cursor, ID)

        return DeviceContact.Builder().apply { this.id = id }
    }
}
