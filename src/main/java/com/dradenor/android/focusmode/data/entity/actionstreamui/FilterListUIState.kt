/*
 * Turns Filter entities into FilterModel rows that share one color and filter key, in input order;
 * an empty list gives an empty result.
 */
package com.dradenor.android.focusmode.data.entity.actionstreamui

import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.models.Filter

data class FilterListUIState(
    val filterModels: List<FilterModel> = listOf(),
    val error: String = ""
) {
    companion object {
        fun mapFromFilterEntityToFilterModels(
            filterList: List<Filter> = listOf(),
            color: Int,
            filterKey: String
        ): List<FilterModel> {
            val list = ArrayList<FilterModel>()
            // Each row takes the filter's name and id, with -1 where the other mappers pass a
            // count, and mode 2.
            for (filter in filterList) {
                val model = FilterModel(
                    filter.name,
                    filterKey,
                    filter.getId(),
                    color,
                    -1
                )
                model.mode = 2
                list.add(model)
            }
            return list
        }
    }
}
