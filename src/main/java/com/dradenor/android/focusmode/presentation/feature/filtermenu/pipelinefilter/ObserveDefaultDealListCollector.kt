/*
 * Splits the default-deals state into separate won and lost rows of the fragment's filter menu,
 * each without an arrow and added only once at its fixed position, then re-checks the selected
 * pipelines filter; error text becomes a short toast.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter

import android.widget.Toast
import com.dradenor.android.R
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import kotlinx.coroutines.flow.collectLatest

class ObserveDefaultDealListCollector(private val fragment: PipelinesFilterMenuFragment)  {

    suspend operator fun invoke() = fragment. pipelineFilterViewModel.defaultDealsFilterUIState.collectLatest {
        val (list, error) = it
        // Only a list of exactly two is used: item 0 feeds the won row and item 1 the lost row; a
        // size of one or three skips both rows.
        if (list.isNotEmpty() && list.size == 2) {  //1-won, 2-lost
            if (fragment.list.none { it.position == FilterExtras.WON_LIST_POSITION })
                fragment.filterMenuAdapter.addNewFilter(
                    MainFilter(
                        isFilterActive = false,
                        position = FilterExtras.WON_LIST_POSITION,
                        title = fragment.getString(R.string.filter_menu_main_item_won),
                        filterModels = arrayListOf(list[0]),
                        showArrow = false
                    ),
                    FilterExtras.WON_LIST_POSITION
                )

            // Guarded on its own, so if only the won row already exists the lost row is still
            // added.
            if (fragment.list.none { it.position == FilterExtras.LOST_LIST_POSITION })
                fragment.filterMenuAdapter.addNewFilter(
                    MainFilter(
                        isFilterActive = false,
                        position = FilterExtras.LOST_LIST_POSITION,
                        title = fragment.getString(R.string.filter_menu_main_item_lost),
                        filterModels = arrayListOf(list[1]),
                        showArrow = false
                    ),
                    FilterExtras.LOST_LIST_POSITION
                )
            //check which pipelines filter is enabled
            fragment.observePipelinesFilterPosition()
        }
        // Checked even when the list was ignored, so a wrong-sized list with an error still shows
        // the toast.
        if (error.isNotEmpty())
            Toast.makeText(fragment.activity, error, Toast.LENGTH_SHORT).show()
    }
}
