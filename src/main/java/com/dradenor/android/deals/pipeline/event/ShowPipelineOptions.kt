/*
 * Event value object that carries only the listing id of a pipeline whose options should be shown.
 */
package com.dradenor.android.deals.pipeline.event

data class ShowPipelineOptions(val listingId: Int) {

}
