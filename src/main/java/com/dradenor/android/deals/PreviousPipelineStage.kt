/*
 * Turns a deal's map of pipeline id to stage into one record per pipeline and back again.
 */
package com.dradenor.android.deals

import com.dradenor.models.Deal

data class PreviousPipelineStage(val dealId: String?, val pipelineId: String?, val stage: Int?) {
    companion object Factory {
        fun create(deal: Deal?): List<PreviousPipelineStage> {
            deal ?: throw IllegalArgumentException("Non-null deal required!")
            return create(deal.id, deal.stage, deal.pipelineId, deal.previousPipelineStages)
        }

        fun create(dealId: String?, currentStage: Int?, currentPipelineId: String?, previousPipelineStages: Map<String, Int?>?): List<PreviousPipelineStage> {
            dealId ?: throw IllegalArgumentException("Non-null deal_id required!")

            // For example, current pipeline p2 at stage 4 with the map {p1=2, p2=1} gives (p1, 2)
            // and (p2, 4). A pipeline absent from the map is not added, and a null map gives an
            // empty list.
            return previousPipelineStages?.map { (pipelineId, stage) ->
                PreviousPipelineStage(dealId, pipelineId, if (currentPipelineId == pipelineId) currentStage else stage)
            } ?: emptyList()
        }

        /**
         * For repeated pipeline ids the last record wins, and a null id throws in toPair.
         */
        fun List<PreviousPipelineStage>.toMap() = this.map { it.toPair() }.toMap()

        fun PreviousPipelineStage.toPair() = (pipelineId
                ?: throw IllegalArgumentException("Non-null pipeline_id required!")) to stage
    }
}
