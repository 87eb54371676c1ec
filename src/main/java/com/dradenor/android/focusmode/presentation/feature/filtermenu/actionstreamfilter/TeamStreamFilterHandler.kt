/*
 * Applies a team stream state to the filter menu. When the state has filter models, it inserts the
 * team stream group once at a fixed slot and re-observes the selected position. A non-empty error
 * shows a short toast.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import android.widget.Toast
import com.dradenor.android.focusmode.data.entity.actionstreamui.TeamStreamListUIState
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras

fun ActionStreamFilterMenuFragment.handleTeamStreamListState(state: TeamStreamListUIState) {
    with(state) {
        if (filterModels.isNotEmpty()) {
            // Add the team stream group only if the menu does not contain it yet
            if (list.any { it.position == FilterExtras.TEAM_STREAM_LIST_POSITION }.not()) {
                // The same constant is both the stored position and the insertion index, and the
                // duplicate check above matches on that position.
                filterMenuAdapter.addNewFilter(
                    data = MainFilter(
                        false,
                        filterModels = filterModels,
                        title = filterName,
                        position = FilterExtras.TEAM_STREAM_LIST_POSITION
                    ),
                    index = FilterExtras.TEAM_STREAM_LIST_POSITION
                )
            }
            // Runs for every state with models, even when the group already exists.
            observeActionStreamFilterPosition()
        }

        // Checked on its own, so one state can add filters and also show an error.
        if (error.isNotEmpty()) {
            Toast.makeText(
                activity,
                error,
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
