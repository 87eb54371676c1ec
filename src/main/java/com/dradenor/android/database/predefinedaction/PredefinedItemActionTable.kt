/*
 * Maps PredefinedAction objects to rows of the action_predefined_action SQLite table, as a
 * BaseTableV2 singleton. Each action keeps its text, a days value, a position, a variable and a
 * group id. valuesImpl and singleImpl translate these fields to and from the columns named below.
 * The text id is unique with ON CONFLICT REPLACE, so writing an action whose id already exists
 * replaces the stored row.
 */
package com.dradenor.android.database.predefinedaction

import android.content.ContentValues
import android.database.Cursor

import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.extensions.StringExt
import com.dradenor.models.predefinedaction.PredefinedAction

object PredefinedItemActionTable : BaseTableV2<PredefinedAction>() {

    override fun getName() = "action_predefined_action"

    override fun getNullColumnHack() = "text"

    override fun item() = PredefinedAction()

    override fun createStatement() = "CREATE TABLE $name ( " +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COLUMN_ID TEXT NOT NULL, " +
            "$COLUMN_TEXT TEXT, " +
            "$COLUMN_POSITION INTEGER, " +
            "$COLUMN_DAY INTEGER, " +
            "$COLUMN_ACTION_ID TEXT, " +
            "$COLUMN_ACTION_VARIABLE TEXT, " +
            "UNIQUE ($COLUMN_ID) ON CONFLICT REPLACE );"

    /**
     * The model's itemGroupId is read from COLUMN_ACTION_ID, the action_group_id column, and
     * valuesImpl writes it back to the same column. Both sides must stay paired.
     */
    override fun singleImpl(cursor: Cursor) = PredefinedAction(
            id = ORMHelper.queryString(cursor, COLUMN_ID),
            text = ORMHelper.queryString(cursor, COLUMN_TEXT),
            itemGroupId = ORMHelper.queryString(cursor, COLUMN_ACTION_ID),
            days = ORMHelper.queryInt(cursor, COLUMN_DAY),
            position = ORMHelper.queryInt(cursor, COLUMN_POSITION),
            variable = ORMHelper.queryString(cursor, COLUMN_ACTION_VARIABLE)
    )

    /**
     * Validity depends on the id alone, checked through StringExt.notNullOrBlank.
     */
    override fun validImpl(item: PredefinedAction) = with(StringExt) { item.id.notNullOrBlank() }

    override fun valuesImpl(item: PredefinedAction) = ContentValues().apply {
        put(COLUMN_ID, item.id)
        put(COLUMN_TEXT, item.text)
        put(COLUMN_DAY, item.days)
        put(COLUMN_POSITION, item.position)
        // Stores itemGroupId under action_group_id, the same column singleImpl reads it from.
        put(COLUMN_ACTION_ID, item.itemGroupId)
        put(COLUMN_ACTION_VARIABLE, item.variable)
    }

    const val COLUMN_POSITION = "position"
    /**
     * Orders rows by position, smallest first.
     */
    private const val SORT_ORDER_POSITION = "$COLUMN_POSITION ASC"
    const val SORT_ORDER = SORT_ORDER_POSITION

    const val COLUMN_ID = "id"
    const val COLUMN_TEXT = "text"
    /**
     * This column holds item.itemGroupId.
     */
    const val COLUMN_ACTION_ID = "action_group_id"
    const val COLUMN_DAY = "days"
    const val COLUMN_ACTION_VARIABLE = "variable"
}
