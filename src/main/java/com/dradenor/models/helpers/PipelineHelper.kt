package com.dradenor.models.helpers

import com.dradenor.models.Pipeline
import com.dradenor.models.internal.DealStage

/** A pipeline, and its stages, picked by id from the account's pipelines. */
object PipelineHelper {

    fun pipeline(pipelines: List<Pipeline>?, pipelineId: String?): Pipeline? =
        pipelines?.firstOrNull { it.id != null && it.id == pipelineId }

    /** The pipeline's stages; none when no pipeline has the id. */
    fun stages(pipelines: List<Pipeline>?, pipelineId: String?): List<DealStage> =
        pipeline(pipelines, pipelineId)?.stages ?: emptyList()
}
