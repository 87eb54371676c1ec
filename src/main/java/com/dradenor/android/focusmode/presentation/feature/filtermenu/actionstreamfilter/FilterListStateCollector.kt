/*
 * Applies each action stream filter list state to the fragment's menu. A non-empty list yields a
 * section titled from R.string.action_stream_filter, and a non-empty error string is shown as a
 * short toast. Both can happen for one state, and a state with an empty list and an empty error
 * changes nothing.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import android.widget.Toast
import com.dradenor.android.R
import com.dradenor.android.focusmode.data.entity.actionstreamui.FilterListUIState
import com.dradenor.android.focusmode.data.entity.filtermenu.MainFilter
import com.dradenor.android.focusmode.presentation.core.FilterExtras
import kotlinx.coroutines.flow.FlowCollector

internal class FilterListStateCollector(
    private val fragment: ActionStreamFilterMenuFragment
) : FlowCollector<FilterListUIState> {
    override suspend fun emit(value: FilterListUIState) {
        val (list, error) = value

        if (list.isNotEmpty()) {
            // Skips the insert when the fragment's list already has an entry at this position, so
            // repeated states do not add the section twice.
            if (fragment.list.none { it.position == FilterExtras.FILTER_LIST_POSITION }) {
                fragment.filterMenuAdapter.addNewFilter(
                    MainFilter(
                        false,
                        position = FilterExtras.FILTER_LIST_POSITION,
                        title = fragment.getString(R.string.action_stream_filter),
                        filterModels = list
                    ), index = FilterExtras.FILTER_LIST_POSITION
                )
            }
            // Runs on every non-empty state, even when the section already existed.
            fragment.observeActionStreamFilterPosition()
        }

        if (error.isNotEmpty()) {
            Toast.makeText(fragment.activity, error, Toast.LENGTH_SHORT).show()
        }
    }
}
