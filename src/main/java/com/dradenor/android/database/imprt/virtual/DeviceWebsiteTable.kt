/*
 * Maps contact Data rows of the website kind into DeviceWebsite values. The base table is pointed
 * at the Data content URI, and singleImpl reads only the type and URL columns from each row.
 */
package com.dradenor.android.database.imprt.virtual

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract

import com.dradenor.android.database.ORMHelper.queryInt
import com.dradenor.android.database.ORMHelper.queryString
import com.dradenor.android.imprt.data.DeviceWebsite

object DeviceWebsiteTable : BaseDeviceContactTable<DeviceWebsite>() {

    override fun virtualContentUri(): Uri = CONTENT_URI_DATA

    override val MIME_TYPE: String = "vnd.android.cursor.item/website"

    private const val TYPE = ContactsContract.CommonDataKinds.Website.TYPE
    private const val URL = ContactsContract.CommonDataKinds.Website.URL

    /**
     * singleImpl reads exactly these two columns, so any new read must be added here as well.
     */
    override val PROJECTION: Array<String> = arrayOf(TYPE, URL)

    override fun item() = DeviceWebsite()

    override fun singleImpl(cursor: Cursor): DeviceWebsite =
        DeviceWebsite(
            queryInt(cursor, TYPE),
            queryString(cursor, URL)
        )
}
