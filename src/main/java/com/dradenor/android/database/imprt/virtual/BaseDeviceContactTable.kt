/*
 * Shared base for read-only views over the Android contacts provider. It gives subclasses the
 * contact and data column names, the two content URIs, and a default projection and sort.
 * Subclasses set MIME_TYPE to limit data rows to one kind.
 */
package com.dradenor.android.database.imprt.virtual

import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.Contacts
import com.dradenor.android.database.VirtualQueryOnlyTableV2

abstract class BaseDeviceContactTable<Item : Any> : VirtualQueryOnlyTableV2<Item>() {

    companion object {
        const val ID = Contacts._ID
        const val LOOKUP_KEY = Contacts.LOOKUP_KEY
        const val SORT_KEY = Contacts.SORT_KEY_PRIMARY
        const val SORT_BY = "$SORT_KEY ASC"

        const val MIME = ContactsContract.Data.MIMETYPE

        const val CONTACT_ID = ContactsContract.Data.CONTACT_ID

        val CONTENT_URI_CONTACTS: Uri = Contacts.CONTENT_URI
        val CONTENT_URI_DATA: Uri = ContactsContract.Data.CONTENT_URI
    }

    val ID = Contacts._ID

    val MIME = ContactsContract.Data.MIMETYPE

    val CONTACT_ID = ContactsContract.Data.CONTACT_ID

    val LOOKUP_KEY = Contacts.LOOKUP_KEY

    open val PROJECTION = arrayOf(ID)

    open val SORT_BY = "${Companion.SORT_KEY} ASC"

    open val SORT_KEY = ContactsContract.Data.SORT_KEY_PRIMARY

    open val MIME_TYPE: String = ""

    /**
     * Builds a clause such as mimetype='<type>'; with a blank MIME_TYPE it yields an empty string,
     * as for subclasses that leave MIME_TYPE unset.
     */
    val SELECTION_MIME: String
        get() = if (!MIME_TYPE.isBlank()) "$MIME='$MIME_TYPE'" else ""
}
