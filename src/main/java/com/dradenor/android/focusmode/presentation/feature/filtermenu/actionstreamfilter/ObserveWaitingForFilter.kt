/*
 * Suspends while it hands each waiting-for state to handleWaitingForState, returning only if the
 * flow completes.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import kotlinx.coroutines.flow.collectLatest

suspend fun ActionStreamFilterMenuFragment.observeWaitingForFilter() {
    actionStreamFilterListItemViewModel.waitingForFilterUIState.collectLatest {
        handleWaitingForState(it)
    }
}
