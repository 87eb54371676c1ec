/*
 * Suspends while it passes each team stream list state to handleTeamStreamListState, returning
 * only if the flow completes.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import kotlinx.coroutines.flow.collectLatest

suspend fun ActionStreamFilterMenuFragment.observeTeamStreamFilterList() {
    actionStreamFilterListItemViewModel.teamStreamListUIState.collectLatest {
        handleTeamStreamListState(it)
    }
}
