package com.dradenor.android.focusmode.data.source.local.pipelinefilters

import com.dradenor.android.focusmode.data.core.Result
import com.dradenor.models.internal.DealStage

/**
 * retrieveDefaultDealsList returns its Result directly, while retrieveStagesList suspends and
 * takes a pipelineId.
 */
interface PipelineFiltersDataSource {

    fun retrieveDefaultDealsList(): Result<List<DealStage>>

    suspend fun retrieveStagesList(defaultPipelineId: String): Result<List<DealStage>>
}
