/*
 * Maps PredefinedItemGroup objects to and from rows of the predefined_item_group SQLite table, as
 * a BaseTableV2 singleton. createStatement defines the columns. valuesImpl turns a group into
 * ContentValues for writing, and singleImpl rebuilds a group from the current cursor row.
 * validImpl decides which groups count as storable. All three use the same column constants, so
 * renaming a column means changing it in each of them.
 */
package com.dradenor.android.database.predefinedItem

import android.content.ContentValues
import android.database.Cursor

import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.extensions.StringExt
import com.dradenor.models.PredefinedItemGroup
import com.dradenor.models.serializers.BaseSerializer

object PredefinedItemGroupTable : BaseTableV2<PredefinedItemGroup>() {

    override fun getName() = "predefined_item_group"

    override fun getNullColumnHack() = "name"

    override fun item() = PredefinedItemGroup()

    /**
     * A group is identified by the unique text id, not the autoincrement _id. With SQLite's ON
     * CONFLICT REPLACE, inserting a group whose id already exists deletes the old row first, so
     * saving a group again replaces it and gives it a new _id.
     */
    override fun createStatement() = "CREATE TABLE $name ( " +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COLUMN_ID TEXT NOT NULL, " +
            "$COLUMN_NAME TEXT, " +
            "$COLUMN_ITEM_IDS TEXT, " +
            "$COLUMN_POSITION INTEGER, " +
            "$COLUMN_COUNT INTEGER, " +
            "UNIQUE ($COLUMN_ID) ON CONFLICT REPLACE );"

    override fun singleImpl(cursor: Cursor) = PredefinedItemGroup(
            id = ORMHelper.queryString(cursor, COLUMN_ID),
            name = ORMHelper.queryString(cursor, COLUMN_NAME),
            count = ORMHelper.queryInt(cursor, COLUMN_COUNT),
            position = ORMHelper.queryInt(cursor, COLUMN_POSITION),
            itemIds = BaseSerializer.toListOfStrings(ORMHelper.queryString(cursor, COLUMN_ITEM_IDS))
    )

    override fun validImpl(item: PredefinedItemGroup) = with(StringExt) { item.id.notNullOrBlank() }

    override fun valuesImpl(item: PredefinedItemGroup) = ContentValues().apply {
        put(COLUMN_ID, item.id)
        put(COLUMN_NAME, item.name)
        // The itemIds list is stored in one TEXT column through
        // BaseSerializer.toCommaSeparatedString. singleImpl turns it back into a list with
        // toListOfStrings, so the two calls must stay paired.
        put(COLUMN_ITEM_IDS, BaseSerializer.toCommaSeparatedString(item.itemIds))
        put(COLUMN_COUNT, item.count)
        put(COLUMN_POSITION, item.position)
    }

    const val COLUMN_ID = "id"
    const val COLUMN_NAME = "name"
    const val COLUMN_ITEM_IDS = "item_ids"
    const val COLUMN_POSITION = "position"
    const val COLUMN_COUNT = "count"

    /**
     * Orders rows by position, smallest first; rows with equal positions have no defined order.
     */
    private const val SORT_ORDER_POSITION = "$COLUMN_POSITION ASC"
    const val SORT_ORDER = SORT_ORDER_POSITION
}
