/*
 * Passes the two parts of each emitted pipelines filter preference pair to the fragment's
 * matchSelectedFilter, in first-then-second order.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter

import kotlinx.coroutines.flow.collectLatest

class ObservePipelinesFilterPositionCollector(private val fragment: PipelinesFilterMenuFragment) {

    suspend operator fun invoke() = fragment.pipelineFilterViewModel.pipelinesFilterPreference.collectLatest { filter ->
        fragment.matchSelectedFilter(filter.first, filter.second)
    }
}
