/*
 * Builds the waiting-for section of the filter menu from the view model's options; like the
 * starred section, it ignores the error component.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

import com.dradenor.android.R
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ContactsFilterMenuFragment.collectWaitingForFilter() {
    contactsListViewModel.waitingForFilterUIState.collectLatest { (options, _) ->
        if (options.isNotEmpty()) {
            // Empty option lists leave the menu unchanged; non-empty ones add the section only if
            // its position is not yet in list.
            if (list.none { it.position == FilterExtras.WAITING_FOR_LIST_POSITION }) {
                // The section shows no arrow because showArrow is passed as false.
                val filter = MainFilter(
                    false,
                    FilterExtras.WAITING_FOR_LIST_POSITION,
                    getString(R.string.contact_waiting_for),
                    filterModels = options,
                    showArrow = false,
                )
                filterMenuAdapter.addNewFilter(filter, FilterExtras.WAITING_FOR_LIST_POSITION)
            }
            // Called for every non-empty emission, after any add has been requested.
            observeContactsFilterPosition()
        }
    }
}
