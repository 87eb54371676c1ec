/*
 * Unpacks each preference pair and passes its Int and String, in that order, to the fragment's
 * matchSelectedFilter.
 */
package com.dradenor.android.focusmode.presentation.feature.filtermenu.actionstreamfilter

import kotlinx.coroutines.flow.FlowCollector

internal class FilterPositionValueCollector(
    private val fragment: ActionStreamFilterMenuFragment
) : FlowCollector<Pair<Int, String>> {
    override suspend fun emit(value: Pair<Int, String>) {
        fragment.matchSelectedFilter(value.first, value.second)
    }
}
