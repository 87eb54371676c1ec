/*
 * Turns status options from the view model into a filter-menu section and toasts any non-empty
 * error.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

import android.widget.Toast
import com.dradenor.android.R
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ContactsFilterMenuFragment.collectStatusList() {
    contactsListViewModel.statusListUIState.collectLatest { (options, error) ->
        if (options.isNotEmpty()) {
            // Example: a first emission of two options adds the section; a second emission finds
            // it at the status position and skips adding.
            if (list.none { it.position == FilterExtras.STATUS_LIST_POSITION }) {
                val filter = MainFilter(
                    false,
                    FilterExtras.STATUS_LIST_POSITION,
                    getString(R.string.contact_list_status),
                    filterModels = options,
                )
                filterMenuAdapter.addNewFilter(filter, FilterExtras.STATUS_LIST_POSITION)
            }
            observeContactsFilterPosition()
        }
        // Checked even when options are empty, so a failed load still reports its message.
        if (error.isNotEmpty()) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
        }
    }
}
