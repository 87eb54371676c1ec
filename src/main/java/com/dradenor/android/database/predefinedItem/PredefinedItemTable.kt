/*
 * Maps PredefinedItem objects to rows of the predefined_item SQLite table and back, as a
 * BaseTableV2 singleton. valuesImpl writes every field into ContentValues under the column
 * constants. singleImpl reads the same seven columns from the current cursor row. A new field
 * therefore needs a column in createStatement and an entry in both methods. Each item also carries
 * an item_group_id text and numeric cost and price.
 */
package com.dradenor.android.database.predefinedItem

import android.content.ContentValues
import android.database.Cursor

import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.extensions.StringExt
import com.dradenor.models.PredefinedItem

object PredefinedItemTable : BaseTableV2<PredefinedItem>() {

    override fun getName() = "predefined_item"

    override fun getNullColumnHack() = "description"

    override fun item() = PredefinedItem()

    /**
     * Rows are keyed by the text id. With ON CONFLICT REPLACE, inserting an item whose id already
     * exists removes the old row first, so repeated writes of one id leave a single row.
     */
    override fun createStatement() = "CREATE TABLE $name ( " +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COLUMN_ID TEXT NOT NULL, " +
            "$COLUMN_NAME TEXT, " +
            "$COLUMN_DESCRIPTION TEXT, " +
            "$COLUMN_ITEM_GROUP_ID TEXT, " +
            "$COLUMN_POSITION INTEGER, " +
            "$COLUMN_COST REAL, " +
            "$COLUMN_PRICE REAL, " +
            "UNIQUE ($COLUMN_ID) ON CONFLICT REPLACE );"

    /**
     * Each field is read by its column name through ORMHelper, so the order of columns in
     * createStatement does not matter here.
     */
    override fun singleImpl(cursor: Cursor) = PredefinedItem(
            id = ORMHelper.queryString(cursor, COLUMN_ID),
            name = ORMHelper.queryString(cursor, COLUMN_NAME),
            description = ORMHelper.queryString(cursor, COLUMN_DESCRIPTION),
            itemGroupId = ORMHelper.queryString(cursor, COLUMN_ITEM_GROUP_ID),
            position = ORMHelper.queryInt(cursor, COLUMN_POSITION),
            cost = ORMHelper.queryReal(cursor, COLUMN_COST),
            price = ORMHelper.queryReal(cursor, COLUMN_PRICE)
    )

    /**
     * Only an item whose id passes StringExt.notNullOrBlank is valid. Name, description, price and
     * the other fields are not checked.
     */
    override fun validImpl(item: PredefinedItem) = with(StringExt) { item.id.notNullOrBlank() }

    override fun valuesImpl(item: PredefinedItem) = ContentValues().apply {
        put(COLUMN_ID, item.id)
        put(COLUMN_NAME, item.name)
        put(COLUMN_DESCRIPTION, item.description)
        put(COLUMN_ITEM_GROUP_ID, item.itemGroupId)
        put(COLUMN_POSITION, item.position)
        put(COLUMN_COST, item.cost)
        put(COLUMN_PRICE, item.price)
    }

    const val COLUMN_ID = "id"
    const val COLUMN_NAME = "name"
    const val COLUMN_DESCRIPTION = "description"
    const val COLUMN_ITEM_GROUP_ID = "item_group_id"
    const val COLUMN_POSITION = "position"
    const val COLUMN_COST = "cost"
    const val COLUMN_PRICE = "price"

    /**
     * Sorts by position in ascending order; rows with equal positions keep no defined order.
     */
    private const val SORT_ORDER_POSITION = "$COLUMN_POSITION ASC"
    const val SORT_ORDER = SORT_ORDER_POSITION
}
