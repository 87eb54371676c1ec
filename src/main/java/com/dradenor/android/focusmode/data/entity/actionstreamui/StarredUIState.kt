/*
 * Builds a one-element FilterModel list for the starred entry from the given title, key and color,
 * using the constructor that takes a boolean third argument, then applies setTeam(true).
 */
package com.dradenor.android.focusmode.data.entity.actionstreamui

import com.dradenor.android.preferences.filters.FilterModel

data class StarredUIState(
    val filterModels: List<FilterModel> = listOf(),
    val error: String = ""
) {
    companion object {
        fun mapFromStarredEntityToFilterModels(
            color: Int,
            filterTitle: String,
            filterKey: String
        ): List<FilterModel> {
            val list = ArrayList<FilterModel>()
            val filterModel = FilterModel(
                filterTitle,
                filterKey,
                true,
                color,
                -1
            ).setTeam(true)
            list.add(filterModel)
            return list
        }
    }
}
