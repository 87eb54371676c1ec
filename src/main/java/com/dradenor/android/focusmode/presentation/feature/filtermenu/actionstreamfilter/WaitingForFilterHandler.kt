/*
 * Applies a waiting-for state to the filter menu. It inserts the group once at its fixed slot
 * whenever models exist, then re-observes the selected position. Unlike the team stream handler,
 * it shows no error toast.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import com.dradenor.android.R
import com.dradenor.android.focusmode.data.entity.actionstreamui.WaitingForUIState
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras

fun ActionStreamFilterMenuFragment.handleWaitingForState(state: WaitingForUIState) {
    with(state) {
        if (filterModels.isNotEmpty()) {
            // Add the waiting-for group only if the menu does not contain it yet
            if (list.any { it.position == FilterExtras.WAITING_FOR_LIST_POSITION }.not()) {
                filterMenuAdapter.addNewFilter(
                    data = MainFilter(
                        false,
                        filterModels = filterModels,
                        title = getString(R.string.stream_filter_waiting_for),
                        position = FilterExtras.WAITING_FOR_LIST_POSITION
                    ),
                    index = FilterExtras.WAITING_FOR_LIST_POSITION
                )
            }
            // Runs on every state that has models, even when the group was added before.
            observeActionStreamFilterPosition()
        }
    }
}
