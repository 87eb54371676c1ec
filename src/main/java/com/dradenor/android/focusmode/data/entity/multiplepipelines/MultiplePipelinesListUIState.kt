/*
 * Holds the picker's pipeline rows and an error string, and its companion turns Pipeline models
 * into those rows.
 */
package com.dradenor.android.focusmode.data.entity.multiplepipelines

import com.dradenor.models.Pipeline

data class MultiplePipelinesListUIState(
    val pipelines: List<MultiplePipelineItem> = emptyList(),
    val error: String = ""
) {
    companion object {
        /**
         * The rows keep the input order and count, and an empty input gives an empty list. Each
         * row stores the shared selectedPipelineId and is marked selected when its own id equals
         * it, so duplicate ids would mark several rows. isHeader keeps its default of false.
         */
        fun mapFromPipelinesEntityToMultiplePipelineItems(
            multiplePipelines: List<Pipeline> = emptyList(),
            selectedPipelineId: String
        ): List<MultiplePipelineItem> {
            val filteredDeviceData: MutableList<MultiplePipelineItem> = mutableListOf()

            for (pipeline in multiplePipelines) {
                val newItem = MultiplePipelineItem(
                    isPipelineSelected = pipeline.id == selectedPipelineId,
                    pipelineId = pipeline.id,
                    pipelineName = pipeline.name,
                    selectedPipelineId = selectedPipelineId,
                    pipelineType = pipeline.type.toString()
                )
                filteredDeviceData.add(newItem)
            }
            return filteredDeviceData
        }
    }
}
