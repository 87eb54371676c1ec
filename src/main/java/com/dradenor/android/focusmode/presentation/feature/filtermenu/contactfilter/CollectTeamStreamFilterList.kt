/*
 * Adds a team-stream section to the filter menu when its options arrive, titled with the
 * fragment's filterName rather than a string resource, and toasts errors.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

import android.widget.Toast
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ContactsFilterMenuFragment.collectTeamStreamFilterList() {
    contactsListViewModel.teamStreamListUIState.collectLatest { (options, error) ->
        if (options.isNotEmpty()) {
            // Skips adding when list already holds an entry at the team-stream position, so a
            // filterName change after the first add is not passed on here.
            if (list.none { it.position == FilterExtras.TEAM_STREAM_LIST_POSITION }) {
                val filter = MainFilter(
                    false,
                    FilterExtras.TEAM_STREAM_LIST_POSITION,
                    filterName,
                    filterModels = options,
                )
                filterMenuAdapter.addNewFilter(filter, FilterExtras.TEAM_STREAM_LIST_POSITION)
            }
            observeContactsFilterPosition()
        }
        if (error.isNotEmpty()) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
        }
    }
}
