/*
 * Maps links between a contact and a deal to rows of the contact_deal table and back. singleImpl
 * reads one cursor row into a ContactDeal, valuesImpl turns one into ContentValues, and validImpl
 * gates writes on the item's savable flag. The table's UNIQUE rule means a second link for the
 * same contact and deal replaces the first.
 */
package com.dradenor.android.database.deals

import android.content.ContentValues
import android.database.Cursor

import com.dradenor.android.contacts.ContactDeal
import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper

object ContactDealTable : BaseTableV2<ContactDeal>() {

    const val COLUMN_CONTACT_ID = "contact_id"
    const val COLUMN_POSITION = "position"

    const val COLUMN_DEAL_ID = "deal_id"

    const val SORT_ORDER = "$COLUMN_POSITION ASC"

    override fun getName(): String = "contact_deal"

    override fun getNullColumnHack(): Nothing? = null

    /**
     * With ON CONFLICT REPLACE, inserting a contact and deal pair that already exists deletes the
     * old row and inserts the new one, so the pair's position is overwritten rather than
     * duplicated.
     */
    override fun createStatement(): String =
        "CREATE TABLE ${getName()}" +
                "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$COLUMN_CONTACT_ID TEXT NOT NULL, " +
                "$COLUMN_POSITION INTEGER NOT NULL, " +
                "$COLUMN_DEAL_ID TEXT NOT NULL, " +
                "UNIQUE ($COLUMN_CONTACT_ID, $COLUMN_DEAL_ID) ON CONFLICT REPLACE, " +
                "FOREIGN KEY ($COLUMN_CONTACT_ID) REFERENCES contact (id), " +
                "FOREIGN KEY ($COLUMN_DEAL_ID) REFERENCES deal (id) );"

    override fun item(): ContactDeal = ContactDeal()

    override fun singleImpl(cursor: Cursor): ContactDeal = ContactDeal(
        ORMHelper.queryString(cursor, COLUMN_CONTACT_ID), ORMHelper.queryInt(cursor, COLUMN_POSITION),
        ORMHelper.queryString(cursor, COLUMN_DEAL_ID)
    )

    override fun validImpl(item: ContactDeal): Boolean = item.savable

    override fun valuesImpl(item: ContactDeal): ContentValues {
        val cv = ContentValues()
        cv.put(COLUMN_CONTACT_ID, item.contactId)
        cv.put(COLUMN_POSITION, item.position)
        cv.put(COLUMN_DEAL_ID, item.dealId)
        return cv
    }
}
