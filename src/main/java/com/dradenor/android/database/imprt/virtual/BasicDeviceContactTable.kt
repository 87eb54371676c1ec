/*
 * Reads one row per device contact from the contacts URI, taking the id, primary display name and
 * photo URI into a BasicDeviceContact.
 */
package com.dradenor.android.database.imprt.virtual

import android.database.Cursor
import android.provider.ContactsContract.Contacts
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.imprt.data.BasicDeviceContact

object BasicDeviceContactTable : BaseDeviceContactTable<BasicDeviceContact>() {

    const val NAME = Contacts.DISPLAY_NAME_PRIMARY
    const val PHOTO_URI = Contacts.PHOTO_URI

    override val PROJECTION = arrayOf(ID, NAME, PHOTO_URI)

    override fun item() = BasicDeviceContact()

    override fun virtualContentUri() = CONTENT_URI_CONTACTS

    /**
     * Reads by name exactly the three columns that PROJECTION lists, so any column added here must
     * be added there too.
     */
    override fun singleImpl(cursor: Cursor): BasicDeviceContact {
        val id = ORMHelper.queryLong(cursor, ID)
        val name = ORMHelper.queryString(cursor, NAME)
        val photoUri = ORMHelper.queryString(cursor, PHOTO_URI)

        return BasicDeviceContact(id, name, photoUri)
    }
}
