/*
 * Collects the lead source UI state, adding a lead source entry to the filter menu once filters
 * arrive and showing any accompanying message as a short toast.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import android.widget.Toast
import com.dradenor.android.R
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import kotlinx.coroutines.flow.collectLatest

/* This will observe the lead source filter list UI state */
internal suspend fun ActionStreamFilterMenuFragment.collectLeadSourceFilterList() =
    actionStreamFilterListItemViewModel.leadSourceListUIState
        .collectLatest { (filters, message) ->

            if (filters.isNotEmpty()) {
                // Checking existing positions stops repeated emissions from adding a duplicate
                // lead source entry; unlike the starred entry, showArrow is left unset here.
                if (list.none { filter -> filter.position == FilterExtras.LEAD_SOURCE_LIST_POSITION }) {
                    filterMenuAdapter.addNewFilter(
                        MainFilter(
                            false,
                            FilterExtras.LEAD_SOURCE_LIST_POSITION,
                            getString(R.string.filter_menu_main_filter_lead_source),
                            filterModels = filters,
                        ),
                        FilterExtras.LEAD_SOURCE_LIST_POSITION
                    )
                }

                observeActionStreamFilterPosition()
            }
            // This check runs on its own, so a message still shows when filters are empty, while
            // an empty message shows nothing.
            if (message.isNotEmpty()) {
                // Show the message carried by the UI state
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }
