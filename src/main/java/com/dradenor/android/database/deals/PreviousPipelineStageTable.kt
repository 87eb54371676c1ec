/*
 * Records one stage per deal and pipeline pair in previous_pipeline_stage. Reads go through
 * singleImpl and writes through valuesImpl, and validImpl requires both ids. The UNIQUE rule on
 * the pair means saving again for the same deal and pipeline replaces the earlier stage.
 */
package com.dradenor.android.database.deals

import android.content.ContentValues
import android.database.Cursor

import com.dradenor.android.database.BaseTableV2
import com.dradenor.android.database.ORMHelper
import com.dradenor.android.deals.PreviousPipelineStage
import com.dradenor.android.extensions.StringExt

object PreviousPipelineStageTable : BaseTableV2<PreviousPipelineStage>() {

    const val COLUMN_DEAL_ID = "deal_id"
    const val COLUMN_PIPELINE_ID = "pipeline_id"
    const val COLUMN_STAGE = "stage"

    const val SORT_ORDER = "_id ASC"

    override fun getName(): String = "previous_pipeline_stage"

    /**
     * stage is the only nullable data column, which makes it the one named as the null-column
     * hack.
     */
    override fun getNullColumnHack(): String? = COLUMN_STAGE

    override fun createStatement(): String = "CREATE TABLE ${getName()}" +
            "(_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COLUMN_DEAL_ID TEXT NOT NULL, " +
            "$COLUMN_PIPELINE_ID TEXT NOT NULL, " +
            "$COLUMN_STAGE INTEGER, " +
            "UNIQUE ($COLUMN_DEAL_ID, $COLUMN_PIPELINE_ID) ON CONFLICT REPLACE " +
            ");"

    /**
     * All three fields are null here, so validImpl rejects this blank item until both ids are set.
     */
    override fun item(): PreviousPipelineStage = PreviousPipelineStage(null, null, null)

    override fun singleImpl(cursor: Cursor): PreviousPipelineStage = PreviousPipelineStage(
        ORMHelper.queryString(cursor, COLUMN_DEAL_ID),
        ORMHelper.queryString(cursor, COLUMN_PIPELINE_ID),
        ORMHelper.queryInt(cursor, COLUMN_STAGE)
    )

    /**
     * with(StringExt) brings the notNullOrBlank extension into scope for both id checks.
     */
    override fun validImpl(item: PreviousPipelineStage): Boolean =
        with(StringExt) { item.dealId.notNullOrBlank() && item.pipelineId.notNullOrBlank() }

    override fun valuesImpl(item: PreviousPipelineStage): ContentValues = ContentValues().apply {
        put(COLUMN_DEAL_ID, item.dealId)
        put(COLUMN_PIPELINE_ID, item.pipelineId)
        put(COLUMN_STAGE, item.stage)
    }
}
