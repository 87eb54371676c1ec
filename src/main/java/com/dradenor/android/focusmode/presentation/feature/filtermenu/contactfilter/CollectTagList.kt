/*
 * Adds a tag section to the filter menu once tag options arrive from the view model, and toasts
 * error text.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.contactfilter

import android.widget.Toast
import com.dradenor.android.R
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ContactsFilterMenuFragment.collectTagList() {
    contactsListViewModel.tagListUIState.collectLatest { (options, error) ->
        if (options.isNotEmpty()) {
            // The same constant serves as the filter's position and as addNewFilter's second
            // argument, and the duplicate check compares against it.
            if (list.none { it.position == FilterExtras.TAG_LIST_POSITION }) {
                val filter = MainFilter(
                    false,
                    FilterExtras.TAG_LIST_POSITION,
                    getString(R.string.contact_list_tag),
                    filterModels = options,
                )
                filterMenuAdapter.addNewFilter(filter, FilterExtras.TAG_LIST_POSITION)
            }
            observeContactsFilterPosition()
        }
        // Errors are shown even if no tag options ever arrived.
        if (error.isNotEmpty()) {
            Toast.makeText(activity, error, Toast.LENGTH_SHORT).show()
        }
    }
}
