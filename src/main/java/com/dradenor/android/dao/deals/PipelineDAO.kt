/*
 * Loads pipelines and, through the BaseDAO hooks, attaches or saves each pipeline's stages via
 * DealStageDAO. allSorted lists every pipeline and, when closed stages are wanted, adds
 * DealStage.addDefaults entries to each pipeline's stages.
 */
package com.dradenor.android.dao.deals

import android.content.Context
import com.dradenor.android.dao.BaseDAO
import com.dradenor.android.database.deals.PipelineTable
import com.dradenor.models.Pipeline
import com.dradenor.models.internal.DealStage

internal object PipelineDAO : BaseDAO<Pipeline, PipelineTable>() {

    private val TAG = PipelineDAO::class.java.simpleName

    private const val INCLUDE_CLOSED_STAGES_DEFAULT = true

    @JvmOverloads
    fun allSorted(
        context: Context, includeClosed: Boolean = INCLUDE_CLOSED_STAGES_DEFAULT,
        priorityOrdered: Boolean = false
    ): List<Pipeline> {
        val pipelines = list(context, null, null, null, "_id ASC", priorityOrdered)
        if (includeClosed) {
            // addDefaults also receives the pipeline itself along with its stages.
            for (pipeline in pipelines) {
                pipeline.stages = DealStage.addDefaults(pipeline.stages, pipeline)
            }
        }
        return pipelines
    }

    @JvmOverloads
    fun allSortedAsync(
        context: Context, includeClosed: Boolean = INCLUDE_CLOSED_STAGES_DEFAULT,
        priorityOrdered: Boolean = false
    ) = asDaoObservable { allSorted(context, includeClosed, priorityOrdered) }

    override fun table() = PipelineTable

    /**
     * A null or blank id returns the item unchanged; otherwise its stages are replaced by the
     * stored ones, with includeClosed false so no default stages are added.
     */
    override fun withSubResources(context: Context, item: Pipeline): Pipeline {
        item.id?.let {
            if (it.isBlank()) return item
            item.stages =
                DealStageDAO.byPipelineId(context, item.id, false)
        }
        return item
    }

    /**
     * With null or no stages, returns true without writing. Otherwise each stage first gets this
     * pipeline's id so the saved rows link to it, and the result is whatever DealStageDAO.save
     * returns.
     */
    override fun saveSubResources(context: Context, item: Pipeline): Boolean {
        val stages = item.stages ?: emptyList()
        return if (stages.isEmpty()) {
            true
        } else {
            stages.forEach { it.pipelineId = item.id }
            DealStageDAO.save(context, stages)
        }
    }
}
