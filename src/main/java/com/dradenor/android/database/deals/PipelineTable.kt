/*
 * Stores Pipeline models in the pipeline table, one row per pipeline id, and a repeated id
 * replaces the earlier row. singleImpl builds a Pipeline from the current cursor row and
 * valuesImpl writes each field back. The type is kept as text through Pipeline.Type's toString and
 * fromString, so those two must round-trip.
 */
package com.dradenor.android.database.deals

import android.content.ContentValues
import android.database.Cursor

import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper
import com.dradenor.models.Pipeline

object PipelineTable : BaseTableV2<Pipeline>() {

    const val COLUMN_ID = "id"
    const val COLUMN_NAME = "name"
    const val COLUMN_IS_DEFAULT = "is_default"
    const val COLUMN_WON_COLUMN_ENABLED = "won_column_enabled"
    const val COLUMN_WON_COLUMN_NAME = "won_column_name"
    const val COLUMN_PIPELINE_TYPE = "type"

    /**
     * Sorting by _id gives insertion order. valuesImpl never sets _id, so replacing a pipeline
     * with the same id deletes its old row and inserts a new one with a fresh, larger _id, and the
     * updated pipeline moves to the end.
     */
    const val SORT_ORDER = "_id ASC"

    override fun getName(): String = "pipeline"

    /**
     * won_column_name is a nullable column, so it can be the one named as the null-column hack.
     */
    override fun getNullColumnHack(): String? = COLUMN_WON_COLUMN_NAME

    override fun createStatement(): String = "CREATE TABLE ${getName()}" +
            "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COLUMN_ID TEXT NOT NULL, " +
            "$COLUMN_NAME TEXT, " +
            "$COLUMN_PIPELINE_TYPE TEXT, " +
            "$COLUMN_IS_DEFAULT BOOLEAN NOT NULL, " +
            "$COLUMN_WON_COLUMN_ENABLED BOOLEAN NOT NULL, " +
            "$COLUMN_WON_COLUMN_NAME TEXT, " +
            "UNIQUE ($COLUMN_ID) ON CONFLICT REPLACE " +
            ");"

    override fun item(): Pipeline = Pipeline()

    override fun singleImpl(cursor: Cursor): Pipeline = Pipeline().apply {
        id = ORMHelper.queryString(cursor, COLUMN_ID)
        name = ORMHelper.queryString(cursor, COLUMN_NAME)
        isDefault = ORMHelper.queryBoolean(cursor, COLUMN_IS_DEFAULT)
        wonColumnEnabled = ORMHelper.queryBoolean(cursor, COLUMN_WON_COLUMN_ENABLED)
        wonColumnName = ORMHelper.queryString(cursor, COLUMN_WON_COLUMN_NAME)
        // The type column is nullable and read as text; what fromString gives for null or unknown
        // text is decided by Pipeline.Type.
        type = Pipeline.Type.fromString(ORMHelper.queryString(cursor, COLUMN_PIPELINE_TYPE))
    }

    override fun validImpl(item: Pipeline): Boolean = item.isValid

    override fun valuesImpl(item: Pipeline): ContentValues {
        val values = ContentValues()
        values.put(COLUMN_ID, item.id)
        values.put(COLUMN_NAME, item.name)
        values.put(COLUMN_PIPELINE_TYPE, item.type.toString())
        values.put(COLUMN_IS_DEFAULT, item.isDefault)
        values.put(COLUMN_WON_COLUMN_ENABLED, item.wonColumnEnabled)
        values.put(COLUMN_WON_COLUMN_NAME, item.wonColumnName)
        return values
    }
}
