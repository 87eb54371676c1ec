/*
 * Reads email data rows, filtered by the email MIME type, into DeviceEmail objects that hold the
 * type code and the address.
 */
package com.dradenor.android.database.imprt.virtual

import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.imprt.data.DeviceEmail

object DeviceEmailTable : BaseDeviceContactTable<DeviceEmail>() {

    private const val ADDRESS = CommonDataKinds.Email.ADDRESS
    private const val TYPE = CommonDataKinds.Email.TYPE

    override val MIME_TYPE = CommonDataKinds.Email.CONTENT_ITEM_TYPE

    override fun item() = DeviceEmail()

    override fun virtualContentUri() = CONTENT_URI_DATA

    override val PROJECTION = arrayOf(
        TYPE,
        ADDRESS)

    override fun singleImpl(cursor: Cursor): DeviceEmail {
        // TYPE is read as an int, the platform's numeric email type constant, and not as text.
        val type = ORMHelper.queryInt(cursor, TYPE)
        val address = ORMHelper.queryString(cursor, ADDRESS)

        return DeviceEmail(type, address)
    }
}
