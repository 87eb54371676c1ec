/*
 * Row model for the pipeline picker, whose var fields let a row's selection or header state change
 * in place.
 */
package com.dradenor.android.focusmode.data.entity.multiplepipelines

data class MultiplePipelineItem(
    var isPipelineSelected: Boolean = false,
    val pipelineId: String = "",
    val pipelineName: String = "",
    var selectedPipelineId: String = "",
    var pipelineType: String = "",
    var isHeader: Boolean = false
)
