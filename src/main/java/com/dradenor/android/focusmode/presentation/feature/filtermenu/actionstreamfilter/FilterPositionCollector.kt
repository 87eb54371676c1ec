/*
 * Suspends while collecting the view model's actionStreamFilterPreference pairs and passes each to
 * one FilterPositionValueCollector; collectLatest cancels a handler still running when a newer
 * pair arrives.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import kotlinx.coroutines.flow.collectLatest

internal class FilterPositionCollector(
    private val fragment: ActionStreamFilterMenuFragment
) {
    suspend fun collectFilterPosition(){
        fragment.actionStreamFilterListItemViewModel.actionStreamFilterPreference
            .collectLatest(
                FilterPositionValueCollector(
                    fragment
                )::emit
            )
    }
}
