/*
 * Suspends while collecting the view model's statusListUIState and passes each state to one
 * StatusListStateCollector; collectLatest cancels a handler still running when a newer state
 * arrives.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import kotlinx.coroutines.flow.collectLatest

internal class StatusListCollector(
    private val fragment: ActionStreamFilterMenuFragment
) {
    suspend fun collectStatusList(){
        fragment.actionStreamFilterListItemViewModel.statusListUIState
            .collectLatest(
                StatusListStateCollector(
                    fragment
                )::emit
            )
    }
}
