/*
 * Builds the contact-list section of the filter menu from the view model's options and shows any
 * error message as a short toast.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

import android.widget.Toast
import com.dradenor.android.R
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ContactsFilterMenuFragment.collectFilterList() {
    contactsListViewModel.filterListUIState.collectLatest { (options, error) ->
        if (options.isNotEmpty()) {
            // Adds the section only when no entry in list holds its fixed position, so repeated
            // emissions never duplicate it.
            if (list.none { it.position == FilterExtras.FILTER_LIST_POSITION }) {
                val filter = MainFilter(
                    false,
                    FilterExtras.FILTER_LIST_POSITION,
                    getString(R.string.contact_list_title),
                    filterModels = options,
                )
                filterMenuAdapter.addNewFilter(filter, FilterExtras.FILTER_LIST_POSITION)
            }
            // Called on every non-empty emission, whether or not the section was just added.
            observeContactsFilterPosition()
        }
        if (error.isNotEmpty()) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
        }
    }
}
