/*
 * Wraps the data source's two deal-stage reads in cold Flows that each emit a single Result when
 * collected. One gives the stages of a given pipeline and the other the default stages, so callers
 * get the same stream shape for both.
 */
package com.dradenor.android.focusmode.data.repository.pipelinefilters

import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.android.focusmode.data.core.getPipelineFiltersDataSource
import com.dradenor.android.focusmode.data.source.local.pipelinefilters.PipelineFiltersDataSource
import com.dradenor.models.internal.DealStage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PipelineFiltersRepositoryImpl(
    private val pipelineFiltersDataSource: PipelineFiltersDataSource = getPipelineFiltersDataSource()
) : PipelineFiltersRepository {
    /**
     * The pipeline id is passed unchanged to the data source, which builds the query from it.
     */
    override fun retrieveDealStageFiltersStream(pipelineId: String): Flow<Result<List<DealStage>>> =
        flow {
            emit(pipelineFiltersDataSource.retrieveStagesList(pipelineId))
        }

    /**
     * Needs no pipeline id, and the default list is rebuilt on each collection.
     */
    override fun retrieveDefaultDealsStream(): Flow<Result<List<DealStage>>> = flow {
        emit(pipelineFiltersDataSource.retrieveDefaultDealsList())
    }
}
