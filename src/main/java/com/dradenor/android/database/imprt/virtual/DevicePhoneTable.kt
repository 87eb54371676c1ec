/*
 * Reads phone data rows, filtered by the phone MIME type, into DevicePhone objects. The
 * includeNormalized flag chooses both the projected columns and the DevicePhone constructor used,
 * so those two stay in step.
 */
package com.dradenor.android.database.imprt.virtual

import android.database.Cursor
import android.provider.ContactsContract.CommonDataKinds
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.imprt.data.DevicePhone

object DevicePhoneTable : BaseDeviceContactTable<DevicePhone>() {

    private const val TYPE = CommonDataKinds.Phone.TYPE
    private const val NUMBER = CommonDataKinds.Phone.NUMBER
    private const val NORMALIZED_NUMBER = CommonDataKinds.Phone.NORMALIZED_NUMBER

    override val MIME_TYPE = CommonDataKinds.Phone.CONTENT_ITEM_TYPE

    override fun item() = DevicePhone()

    override fun virtualContentUri() = CONTENT_URI_DATA

    private val includeNormalized: Boolean
        get() = true

    private val columns: List<String>
        get() = if (includeNormalized) {
            listOf(TYPE, NUMBER, NORMALIZED_NUMBER)
        } else {
            listOf(TYPE, NUMBER)
        }

    /**
     * This is computed once, when the object is created, from the columns list. The flag must give
     * the same answer later in singleImpl, or singleImpl would read a column that the projection
     * lacks.
     */
    override val PROJECTION: Array<String> = arrayOf(*columns.toTypedArray())

    override fun singleImpl(cursor: Cursor): DevicePhone {
        return if (includeNormalized) {
            val type = ORMHelper.queryInt(cursor, TYPE)
            val number = ORMHelper.queryString(cursor, NUMBER)
            // This reads the provider's normalized form of the number, which is kept next to the
            // number as typed.
            val normalized = ORMHelper.queryString(cursor, NORMALIZED_NUMBER)
            DevicePhone(type, number, normalized)
        } else {
            val type = ORMHelper.queryInt(cursor, TYPE)
            val number = ORMHelper.queryString(cursor, NUMBER)
            DevicePhone(type, number)
        }
    }
}
