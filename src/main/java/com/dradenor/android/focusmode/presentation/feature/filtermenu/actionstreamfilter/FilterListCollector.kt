/*
 * Suspends while collecting the view model's filterListUIState and passes each state to one
 * FilterListStateCollector; collectLatest cancels a handler still running when a newer state
 * arrives.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import kotlinx.coroutines.flow.collectLatest

internal class FilterListCollector(
    private val fragment: ActionStreamFilterMenuFragment
) {
    suspend fun collectFilterList(){
        fragment.actionStreamFilterListItemViewModel.filterListUIState
            .collectLatest(
                FilterListStateCollector(
                    fragment
                )::emit
            )
    }
}
