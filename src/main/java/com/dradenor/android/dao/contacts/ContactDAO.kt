/*
 * Connects Contact objects to ContactTable for BaseDAO. The overrides give the table instance and
 * a blank Contact, and pass row conversion in both directions to ContactTable.
 */
package com.dradenor.android.dao.contacts

import android.content.ContentValues
import android.database.Cursor

import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.contacts.ContactTable
import com.dradenor.models.Contact
import com.dradenor.models.ContactList

object ContactDAO : BaseDAO<Contact, ContactTable>() {

    private val TAG = ContactDAO::class.java.simpleName

    override fun table(): ContactTable {
        return ContactTable.newInstance()
    }

    override fun item(): Contact {
        return Contact()
    }

    override fun values(contact: Contact?, withId: Boolean): ContentValues {
        return ContactTable.contentValues(contact)
    }

    /**
     * The list is wrapped in a ContactList before conversion, because that is the type passed to
     * ContactTable.contentValues here rather than a plain List.
     */
    override fun values(contacts: List<Contact>?,
                        withId: Boolean): Array<ContentValues> {
        return ContactTable.contentValues(ContactList(contacts))
    }

    /**
     * A null cursor gives an empty Contact; otherwise the first row is converted and the cursor
     * closed.
     */
    override fun single(cursor: Cursor?): Contact {
        return if (cursor == null) {
            item()
        } else {
            cursor.moveToFirst()

            val contact = ContactTable.singleFromCursor(cursor)

            cursor.close()

            contact
        }
    }

    override fun list(cursor: Cursor?): MutableList<Contact> {
        return ContactTable.listFromCursor(cursor)
    }
}
