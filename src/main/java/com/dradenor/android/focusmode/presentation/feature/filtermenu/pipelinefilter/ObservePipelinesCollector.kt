/*
 * Mirrors the pipelines list state onto the fragment, storing the selected pipeline's id and
 * showing its name in the multiple-pipelines label.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter

import android.widget.Toast
import kotlinx.coroutines.flow.collectLatest

class ObservePipelinesCollector(private val fragment: PipelinesFilterMenuFragment)  {

    suspend operator fun invoke() = fragment.pipelineFilterViewModel.multiplePipelinesListUIState.collectLatest {
        val (list, error) = it
        if (list.isNotEmpty()) {
            // Each selected item overwrites both values, so the last selected one wins; with none
            // selected the old values stay.
            for (item in list) {
                if (item.isPipelineSelected) {
                    fragment.pipelineId = item.pipelineId
                    fragment.binding.groupMultiplePipelines.tvPipelineItemLabel.text = item.pipelineName
                }
            }
        }
        if (error.isNotEmpty())
            Toast.makeText(fragment.activity, error, Toast.LENGTH_SHORT).show()
    }
}
