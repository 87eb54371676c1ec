/*
 * Adds a starred entry to the fragment's filter menu when the starred UI state carries filters,
 * then calls observeActionStreamFilterPosition.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import com.dradenor.android.R
import com.dradenor.android.focusmode.data.entity.actionstreamui.StarredUIState
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras

internal fun ActionStreamFilterMenuFragment.applyStarredFilter(starredUIState: StarredUIState) {
    val (filters) = starredUIState
    if (filters.isNotEmpty()) {
        // The position check stops repeated states from inserting a second starred entry, and an
        // empty filters list skips both the insertion and the observe call.
        if (list.none { filter -> filter.position == FilterExtras.STARRED_LIST_POSITION }) {
            filterMenuAdapter.addNewFilter(
                MainFilter(
                    false,
                    FilterExtras.STARRED_LIST_POSITION,
                    getString(R.string.filter_menu_main_filter_starred),
                    filterModels = filters,
                    showArrow = false
                ),
                FilterExtras.STARRED_LIST_POSITION
            )
        }
        observeActionStreamFilterPosition()
    }
}
