/*
 * Adds the tags row to the fragment's filter menu the first time the tag list state has items,
 * then re-checks the selected pipelines filter; error text becomes a short toast.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter

import android.widget.Toast
import com.dradenor.android.R
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import kotlinx.coroutines.flow.collectLatest

class ObserveTagListCollector(private val fragment: PipelinesFilterMenuFragment)  {

    suspend operator fun invoke() = fragment. pipelineFilterViewModel.tagListUIState.collectLatest {
        val (list, error) = it
        if (list.isNotEmpty()) {
            // Skipped when a row already sits at the tags position, so later lists do not replace
            // the first one.
            if (fragment.list.none { it.position == FilterExtras.TAG_LIST_POSITION }) {
                fragment.filterMenuAdapter.addNewFilter(
                    MainFilter(
                        isFilterActive = false,
                        position = FilterExtras.TAG_LIST_POSITION,
                        title = fragment.getString (R.string.filter_menu_main_item_tags),
                        filterModels = list
                    ),
                    FilterExtras.TAG_LIST_POSITION
                )
            }
            //check which pipelines filter is enabled
            fragment.observePipelinesFilterPosition()
        }
        // Independent of the list, so an empty list with an error still warns the user.
        if (error.isNotEmpty())
            Toast.makeText(fragment.activity, error, Toast.LENGTH_SHORT).show()
    }
}
