package com.dradenor.android.focusmode.data.repository.pipelinefilters

import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.models.internal.DealStage
import kotlinx.coroutines.flow.Flow

interface PipelineFiltersRepository {

    fun retrieveDefaultDealsStream(): Flow<Result<List<DealStage>>>

    /**
     * The deal stages of one pipeline, by its id.
     */
    fun retrieveDealStageFiltersStream(pipelineId: String): Flow<Result<List<DealStage>>>
}
