/*
 * Reads the previous pipeline stage records for one deal, ordered by _id ascending, either
 * directly or wrapped through asDaoObservable. Both paths use the same query against
 * PreviousPipelineStageTable.
 */
package com.dradenor.android.dao.deals

import android.content.Context
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.deals.PreviousPipelineStageTable
import com.dradenor.android.deals.PreviousPipelineStage

internal object PreviousPipelineStageDAO : BaseDAO<PreviousPipelineStage, PreviousPipelineStageTable>() {
    private val TAG = PreviousPipelineStageDAO::class.java.simpleName

    override fun table() = PreviousPipelineStageTable

    @JvmOverloads
    fun byDealId(context: Context, dealId: String, priorityOrdered: Boolean = false): List<PreviousPipelineStage> {
        return list(context, null, "deal_id".where(), arrayOf(dealId),
                    "_id ASC", priorityOrdered)
    }

    @JvmOverloads
    fun byDealIdAsync(context: Context, dealId: String, priorityOrdered: Boolean = false) =
        asDaoObservable { byDealId(context, dealId, priorityOrdered) }
}
