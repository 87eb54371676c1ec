/*
 * Turns each pending-deal state emission into a deal-stage row in the fragment's filter menu,
 * added at its fixed position only once, then re-checks which pipelines filter is selected; error
 * text becomes a short toast.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter

import android.widget.Toast
import com.dradenor.android.R
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import kotlinx.coroutines.flow.collectLatest

class ObserveDealStageListCollector(private val fragment: PipelinesFilterMenuFragment)  {

    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend operator fun invoke() = fragment. pipelineFilterViewModel.pendingDealFilterUIState.collectLatest {
        val (list, error) = it
        if (list.isNotEmpty()) {
            // Repeated emissions never insert a second row, and an existing row keeps its earlier
            // filter models.
            if (fragment.list.none { it.position == FilterExtras.DEAL_STAGE_LIST_POSITION })
                fragment.filterMenuAdapter.addNewFilter(
                    MainFilter(
                        isFilterActive = false,
                        position = FilterExtras.DEAL_STAGE_LIST_POSITION,
                        title = fragment.getString (R.string.filter_menu_main_item_deal_stage),
                        filterModels = list
                    ),
                    FilterExtras.DEAL_STAGE_LIST_POSITION
                )
            //check which pipelines filter is enabled
            fragment.observePipelinesFilterPosition()
        }
        // Checked apart from the list, so one state can both add the row and show a toast.
        if (error.isNotEmpty())
            Toast.makeText(fragment.activity, error, Toast.LENGTH_SHORT).show()
    }
}
