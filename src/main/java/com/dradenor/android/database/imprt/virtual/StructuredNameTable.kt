/*
 * Reads structured-name rows from the contact Data URI into StructuredName values. Each value
 * pairs the prefix, given and family name with the id of the contact that owns them. The MIME
 * string matches the platform's item type for name rows.
 */
package com.dradenor.android.database.imprt.virtual

import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract

import com.dradenor.android.database.ORMHelper.queryLong
import com.dradenor.android.database.ORMHelper.queryString
import com.dradenor.android.imprt.data.StructuredName

object StructuredNameTable : BaseDeviceContactTable<StructuredName>() {

    override fun virtualContentUri(): Uri = CONTENT_URI_DATA

    override val MIME_TYPE: String = "vnd.android.cursor.item/name"

    const val PREFIX = ContactsContract.CommonDataKinds.StructuredName.PREFIX
    const val GIVEN_NAME = ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME
    const val FAMILY_NAME = ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME

    /**
     * CONTACT_ID is inherited rather than declared here, and it is projected so singleImpl can
     * read each name's owning contact. Every column that singleImpl reads appears in this array.
     */
    override val PROJECTION: Array<String> = arrayOf(CONTACT_ID, PREFIX, GIVEN_NAME, FAMILY_NAME)

    override fun item(): StructuredName = StructuredName()

    override fun singleImpl(cursor: Cursor): StructuredName =
        StructuredName(
            queryLong(cursor, CONTACT_ID),
            queryString(cursor, PREFIX),
            queryString(cursor, GIVEN_NAME),
            queryString(cursor, FAMILY_NAME)
        )
}
