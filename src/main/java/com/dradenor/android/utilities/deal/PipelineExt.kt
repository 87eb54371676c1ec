/*
 * Builds sectioned pipeline lists for display. Pipelines, or multiple-pipeline items, are grouped
 * by type in order of each type's first appearance. Every SALES or DELIVERY group is written out
 * after a header row. Any other type, null included, is dropped from the result. The header row is
 * a fresh item flagged isHeader and carrying the section title as its name.
 */
package com.dradenor.android.utilities.deal


import com.dradenor.android.focusmode.data.entity.multiplepipelines.MultiplePipelineItem
import com.dradenor.models.Deal
import com.dradenor.models.DealList
import com.dradenor.models.Pipeline

fun DealList.getPipelineId(): String? {
    // An empty list gives null. Only the first deal's pipeline id is read.
    return this.firstOrNull()?.pipelineId
}

fun List<Pipeline>.preparePipelinesWithHeaders(): List<Pipeline> {
    val finalList: MutableList<Pipeline> = mutableListOf()
    // LinkedHashMap keeps the groups in order of first appearance. For example, [D1, S1, D2]
    // becomes DELIVERY header, D1, D2, SALES header, S1.
    val groupedPipelines = LinkedHashMap<Pipeline.Type?, ArrayList<Pipeline>>()
    forEach {
        groupedPipelines.getOrPut(it.type) { arrayListOf() }.add(it)
    }
    groupedPipelines.forEach { (type, typedList) ->
        val header: String? = when (type) {
            Pipeline.Type.SALES -> "SALES PIPELINES"
            Pipeline.Type.DELIVERY -> "DELIVERY PIPELINES"
            else -> null
        }
        // Types other than SALES and DELIVERY, including null, are dropped entirely.
        if (header != null) {
            finalList.add(Pipeline().apply {
                name = header
                isHeader = true
            })
            finalList.addAll(typedList)
        }
    }
    return finalList
}

fun List<MultiplePipelineItem>.groupMultiplePipelines(): List<MultiplePipelineItem> {
    val finalList: MutableList<MultiplePipelineItem> = mutableListOf()
    // mutableMapOf also keeps insertion order. Its keys are strings, matched against the enum's
    // toString.
    val groupedPipelines = mutableMapOf<String?, ArrayList<MultiplePipelineItem>>()
    forEach {
        groupedPipelines.getOrPut(it.pipelineType) { arrayListOf() }.add(it)
    }
    groupedPipelines.forEach { (type, typedList) ->
        val header: String? = when (type) {
            Pipeline.Type.SALES.toString() -> "SALES PIPELINES"
            Pipeline.Type.DELIVERY.toString() -> "DELIVERY PIPELINES"
            else -> null
        }
        if (header != null) {
            finalList.add(MultiplePipelineItem(pipelineName = header, isHeader = true))
            finalList.addAll(typedList)
        }
    }
    return finalList
}

fun isDeliveryPipeline(pipeline: Pipeline?): Boolean {
    // A null pipeline returns false.
    return pipeline != null && pipeline.type.equals(Pipeline.Type.DELIVERY)
}
