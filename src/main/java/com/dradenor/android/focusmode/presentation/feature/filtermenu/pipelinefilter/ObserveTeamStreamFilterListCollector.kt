/*
 * Adds the team-stream row to the fragment's filter menu once its state has items, titled with the
 * fragment's filterName rather than a string resource, then re-checks the selected pipelines
 * filter.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.pipelinefilter

import android.widget.Toast
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import kotlinx.coroutines.flow.collectLatest

class ObserveTeamStreamFilterListCollector(private val fragment: PipelinesFilterMenuFragment)  {

    suspend operator fun invoke() = fragment. pipelineFilterViewModel.teamStreamListUIState.collectLatest {
        val (list, error) = it
        if (list.isNotEmpty()) {
            // Only the first non-empty list creates the row; later ones leave it unchanged.
            if (fragment.list.none { it.position == FilterExtras.TEAM_STREAM_LIST_POSITION })
                fragment.filterMenuAdapter.addNewFilter(
                    MainFilter(
                        isFilterActive = false,
                        position = FilterExtras.TEAM_STREAM_LIST_POSITION,
                        title = fragment.filterName,
                        filterModels = list
                    ),
                    FilterExtras.TEAM_STREAM_LIST_POSITION
                )
            //check which pipelines filter is enabled
            fragment.observePipelinesFilterPosition()
        }
        // Shown whether or not a list arrived, as a short toast on the fragment's activity.
        if (error.isNotEmpty())
            Toast.makeText(fragment.activity, error, Toast.LENGTH_SHORT).show()
    }
}
