/*
 * Reads DealStage rows, optionally filtered by pipeline, and can add DealStage.addDefaults entries
 * to the result when closed stages are wanted. allSorted and the Async variants all end in
 * byPipelineId; the Async variants only wrap the same call in asDaoObservable. Default arguments
 * come from the private properties below, so the default pipeline is taken from SharedPrefs
 * through the Application context.
 */
package com.dradenor.android.dao.deals

import android.content.Context
import android.database.Cursor
import com.dradenor.android.Application
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.deals.DealStageTable
import com.dradenor.android.extensions.StringExt
import com.dradenor.android.preferences.SharedPrefs
import com.dradenor.models.internal.DealStage

internal object DealStageDAO : BaseDAO<DealStage, DealStageTable>() {

    private val TAG = DealStageDAO::class.java.simpleName

    /**
     * A getter rather than a stored value, so the preference is read again each time the default
     * argument is used and follows the currently saved pipeline.
     */
    private val PIPELINE_ID_DEFAULT get() = SharedPrefs.getDefaultPipelineId(context)

    private const val INCLUDE_CLOSED_DEFAULT = true

    private val context get() = Application.getContext()

    override fun table() = DealStageTable.newInstance()

    /**
     * Only the first row is read and the cursor is then closed; a null cursor gives a new empty
     * DealStage.
     */
    override fun single(cursor: Cursor?): DealStage {
        return cursor?.let {
            it.moveToFirst()
            DealStageTable.singleFromCursor(it).also { _ -> it.close() }
        } ?: item()
    }

    override fun list(cursor: Cursor?) = DealStageTable.listFromCursor(cursor, false)

    override fun values(item: DealStage?, addId: Boolean) = DealStageTable.contentValues(item)

    override fun values(items: List<DealStage>?, addId: Boolean) = DealStageTable.contentValues(items)

    override fun item() = DealStage()

    /**
     * Passes a null pipeline id, so no where clause is built and the stages of every pipeline are
     * returned.
     */
    @JvmOverloads
    fun allSorted(
        context: Context, includeClosed: Boolean = INCLUDE_CLOSED_DEFAULT,
        priorityOrdered: Boolean = false
    ) = byPipelineId(context, null, includeClosed, priorityOrdered)

    @JvmOverloads
    fun allSortedAsync(
        context: Context, includeClosed: Boolean = INCLUDE_CLOSED_DEFAULT,
        priorityOrdered: Boolean = false
    ) = asDaoObservable { allSorted(context, includeClosed, priorityOrdered) }

    @JvmOverloads
    fun byPipelineId(
        context: Context, pipelineId: String? = PIPELINE_ID_DEFAULT,
        includeClosed: Boolean = INCLUDE_CLOSED_DEFAULT,
        priorityOrdered: Boolean = false
    ): List<DealStage> {
        // Both clauses use the same check, so the column and its argument array are either both
        // set or both null; a null or blank id therefore queries without a filter.
        val whereColumn = if (StringExt.notNullOrBlank(pipelineId)) "pipeline_id".where() else null
        val whereValues = if (StringExt.notNullOrBlank(pipelineId)) arrayOf(pipelineId!!) else null
        var list = list(context, null, whereColumn, whereValues, "_id ASC", priorityOrdered)
        // Defaults are added after the query, so entries from addDefaults are part of the returned
        // list without coming from the table.
        if (includeClosed) {
            list = DealStage.addDefaults(list)
        }
        return list
    }

    @JvmOverloads
    fun byPipelineIdAsync(
        context: Context, pipelineId: String? = PIPELINE_ID_DEFAULT,
        includeClosed: Boolean = INCLUDE_CLOSED_DEFAULT,
        priorityOrdered: Boolean = false
    ) = asDaoObservable { byPipelineId(context, pipelineId, includeClosed, priorityOrdered) }
}
