/*
 * Maps PredefinedActionGroup objects to rows of the action_predefined_action_group SQLite table,
 * as a BaseTableV2 singleton. A group holds its text, a position and a list of action ids.
 * valuesImpl flattens that list into one TEXT column and singleImpl splits it back, so both sides
 * must use the matching BaseSerializer pair.
 */
package com.dradenor.android.database.predefinedaction

import android.content.ContentValues
import android.database.Cursor

import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.extensions.StringExt
import com.dradenor.models.predefinedaction.PredefinedActionGroup
import com.dradenor.models.serializers.BaseSerializer

object PredefinedActionGroupTable : BaseTableV2<PredefinedActionGroup>() {

    override fun getName() = "action_predefined_action_group"

    override fun getNullColumnHack() = "text"

    override fun item() = PredefinedActionGroup()

    /**
     * The id column is unique with ON CONFLICT REPLACE, so writing a group whose id already exists
     * replaces the stored row.
     */
    override fun createStatement() = "CREATE TABLE $name ( " +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COLUMN_ID TEXT NOT NULL, " +
            "$COLUMN_TEXT TEXT, " +
            "$COLUMN_POSITION INTEGER, " +
            "$COLUMN_ACTION_IDS TEXT, " +
            "UNIQUE ($COLUMN_ID) ON CONFLICT REPLACE );"

    /**
     * Reads columns by name, so the column order in createStatement does not affect this method.
     */
    override fun singleImpl(cursor: Cursor) = PredefinedActionGroup(
            id = ORMHelper.queryString(cursor, COLUMN_ID),
            text = ORMHelper.queryString(cursor, COLUMN_TEXT),
            position = ORMHelper.queryInt(cursor, COLUMN_POSITION),
            actionIds = BaseSerializer.toListOfStrings(ORMHelper.queryString(cursor, COLUMN_ACTION_IDS))
    )

    override fun validImpl(item: PredefinedActionGroup) = with(StringExt) { item.id.notNullOrBlank() }

    override fun valuesImpl(item: PredefinedActionGroup) = ContentValues().apply {
        put(COLUMN_ID, item.id)
        put(COLUMN_TEXT, item.text)
        // The actionIds list is stored through BaseSerializer.toCommaSeparatedString.
        // toListOfStrings turns the stored text back into a list when reading.
        put(COLUMN_ACTION_IDS, BaseSerializer.toCommaSeparatedString(item.actionIds))
        put(COLUMN_POSITION, item.position)
    }

    /**
     * Backs SORT_ORDER, the ascending position ordering this table offers to callers.
     */
    const val COLUMN_POSITION = "position"
    private const val SORT_ORDER_POSITION = "$COLUMN_POSITION ASC"
    const val SORT_ORDER = SORT_ORDER_POSITION

    const val COLUMN_ID = "id"
    const val COLUMN_TEXT = "text"
    const val COLUMN_ACTION_IDS = "action_ids"
}
