/*
 * Builds the lead-source section of the filter menu from the view model's options and toasts any
 * error text the state carries.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

import android.widget.Toast
import com.dradenor.android.R
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ContactsFilterMenuFragment.collectLeadSourceFilterList() {
    contactsListViewModel.leadSourceListUIState.collectLatest { (options, error) ->
        if (options.isNotEmpty()) {
            // Once any entry sits at the lead-source position, later emissions skip adding, even
            // with different options.
            if (list.none { it.position == FilterExtras.LEAD_SOURCE_LIST_POSITION }) {
                val filter = MainFilter(
                    false,
                    FilterExtras.LEAD_SOURCE_LIST_POSITION,
                    getString(R.string.contact_lead_source),
                    filterModels = options,
                )
                filterMenuAdapter.addNewFilter(filter, FilterExtras.LEAD_SOURCE_LIST_POSITION)
            }
            observeContactsFilterPosition()
        }
        // Error and options are checked separately, so one emission can both add the section and
        // show a toast.
        if (error.isNotEmpty()) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
        }
    }
}
