/*
 * Suspends the caller while it forwards each starred filter state to handleStarredFilterState,
 * returning only if the flow completes.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import kotlinx.coroutines.flow.collectLatest

suspend fun ActionStreamFilterMenuFragment.observeStarredFilter() {
    actionStreamFilterListItemViewModel.starredFilterUIState.collectLatest {
        handleStarredFilterState(it)
    }
}
