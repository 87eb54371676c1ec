/*
 * Builds the starred section of the filter menu from the view model's options; the error component
 * is ignored, so no toast appears.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

import com.dradenor.android.R
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ContactsFilterMenuFragment.collectStarredFilter() {
    contactsListViewModel.starredFilterUIState.collectLatest { (options, _) ->
        if (options.isNotEmpty()) {
            // An existing entry at the starred position blocks re-adding, so newer option lists
            // are not passed to the adapter.
            if (list.none { it.position == FilterExtras.STARRED_LIST_POSITION }) {
                // The section shows no arrow because showArrow is passed as false.
                val filter = MainFilter(
                    false,
                    FilterExtras.STARRED_LIST_POSITION,
                    getString(R.string.contact_starred),
                    filterModels = options,
                    showArrow = false,
                )
                filterMenuAdapter.addNewFilter(filter, FilterExtras.STARRED_LIST_POSITION)
            }
            // Reached for each non-empty emission; empty option lists skip both adding and this
            // call.
            observeContactsFilterPosition()
        }
    }
}
