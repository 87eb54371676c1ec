/*
 * Adds the shared-filter row to the fragment's filter menu once the filter list state carries
 * items, then re-checks which pipelines filter is selected; error text becomes a short toast.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter

import android.widget.Toast
import com.dradenor.android.R
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import kotlinx.coroutines.flow.collectLatest

class ObserveFilterListCollector(private val fragment: PipelinesFilterMenuFragment)  {

    suspend operator fun invoke() = fragment.pipelineFilterViewModel.filterListUIState.collectLatest {
        val (list, error) = it
        if (list.isNotEmpty()) {
            // The position check stops later emissions from adding a duplicate; the first list
            // stays in the row.
            if (fragment.list.none { it.position == FilterExtras.FILTER_LIST_POSITION })
                fragment.filterMenuAdapter.addNewFilter(
                    MainFilter(
                        isFilterActive = false,
                        position = FilterExtras.FILTER_LIST_POSITION,
                        title = fragment.getString (R.string.filter_menu_main_item_shared_filter),
                        filterModels = list
                    ),
                    FilterExtras.FILTER_LIST_POSITION
                )
            //check which pipelines filter is enabled
            fragment.observePipelinesFilterPosition()
        }
        // Runs even for an empty list, so a failed load shows only the toast.
        if (error.isNotEmpty())
            Toast.makeText(fragment.activity, error, Toast.LENGTH_SHORT).show()
    }
}
