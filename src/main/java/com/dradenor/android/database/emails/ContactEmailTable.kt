/*
 * Links contacts to email messages through the contact_email table and keeps a position for
 * ordering each link. The private constructor leaves creation to the companion, which holds one
 * shared instance. Its list, single, valid and values helpers delegate to that instance, and the
 * content URI, MIME types and drop statement are built from it. email_id refers to the id column
 * of EmailMessageTable, and a repeated contact and email pair replaces the earlier row.
 */
package com.dradenor.android.database.emails


import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.emails.ContactEmail

class ContactEmailTable private constructor() : BaseTableV2<ContactEmail>() {

    override fun getName(): String {
        return TABLE_NAME
    }

    override fun getNullColumnHack(): String? {
        return null
    }

    override fun createStatement(): String {
        return TABLE_CREATE
    }

    override fun item(): ContactEmail {
        // This placeholder has blank ids and position -1, so validImpl rejects it.
        return ContactEmail("", -1, "", null)
    }

    override fun validImpl(item: ContactEmail): Boolean {
        // Both ids are always checked (non-short-circuit).
        return !item.contactId.isBlank() and !item.emailId.isBlank()
    }

    override fun singleImpl(cursor: Cursor): ContactEmail {
        // The fourth constructor argument has no column, so rows read back always carry null
        // there.
        return ContactEmail(
            ORMHelper.queryString(cursor, COLUMN_CONTACT_ID), ORMHelper.queryInt(cursor, COLUMN_POSITION),
            ORMHelper.queryString(cursor, COLUMN_EMAIL_ID), null)
    }

    override fun valuesImpl(item: ContactEmail): ContentValues {
        val cv = ContentValues()
        cv.put(COLUMN_CONTACT_ID, item.contactId)
        cv.put(COLUMN_POSITION, item.position)
        cv.put(COLUMN_EMAIL_ID, item.emailId)
        return cv
    }

    companion object {

        const val TABLE_NAME = "contact_email"
        const val COLUMN_CONTACT_ID = "contact_id"
        const val COLUMN_POSITION = "position"
        const val COLUMN_EMAIL_ID = "email_id"

        private const val SORT_ORDER_POSITION = COLUMN_POSITION + " ASC"
        const val SORT_ORDER = SORT_ORDER_POSITION

        const val TABLE_CREATE =
            "CREATE TABLE " + TABLE_NAME +
                    " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    COLUMN_CONTACT_ID + " TEXT NOT NULL, " +
                    COLUMN_POSITION + " INTEGER NOT NULL, " +
                    COLUMN_EMAIL_ID + " TEXT NOT NULL, " +
                    "UNIQUE (" + COLUMN_CONTACT_ID + ", " + COLUMN_EMAIL_ID + ") ON CONFLICT REPLACE, " +
                    "FOREIGN KEY (" + COLUMN_CONTACT_ID + ") REFERENCES contact (id), " +
                    "FOREIGN KEY (" + COLUMN_EMAIL_ID + ") REFERENCES " + EmailMessageTable.TABLE_NAME + " (" + EmailMessageTable.COLUMN_ID + ")" +
                    " );"


        /**
         * Must stay above CONTENT_URI and the other fields, because companion properties
         * initialize in declaration order and those fields read this instance.
         */
        private val instance = instance()
        @JvmField
        val CONTENT_URI: Uri = getContentUri(instance.getName())
        @JvmField
        val CONTENT_TYPE = instance.contentType()
        @JvmField
        val CONTENT_ITEM_TYPE = instance.contentItemType()

        @JvmField
        val TABLE_DROP = instance.dropStatement()

        /**
         * Each call returns a new table object, unlike the shared instance the helpers use.
         */
        fun instance(): ContactEmailTable {
            return ContactEmailTable()
        }

        fun list(cursor: Cursor): List<ContactEmail> {
            return instance.list(cursor)
        }

        fun single(cursor: Cursor): ContactEmail {
            return instance.single(cursor)
        }

        fun valid(email: ContactEmail?): Boolean {
            return instance.valid(email)
        }

        fun values(email: ContactEmail?): ContentValues {
            return instance.values(email)
        }

        fun values(list: List<ContactEmail>?): Array<ContentValues> {
            return instance.values(list)
        }
    }
}
