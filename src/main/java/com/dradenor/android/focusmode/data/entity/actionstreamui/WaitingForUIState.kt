package com.dradenor.android.focusmode.data.entity.actionstreamui

import com.dradenor.android.preferences.filters.FilterModel
import java.util.ArrayList

/**
 * This datamodel is used as a wrapper to store and handle the state
 */
data class WaitingForUIState(
    val filterModels: List<FilterModel> = emptyList(),
    val error: String = ""
) {
    companion object {
        /**
         * This function transforms the data class entity [WaitingForEntity] to [FilterModel]
         *
         * @param position waiting for position
         * @param filterTitle filter title
         * @param filterKey filter status content
         */
        fun mapFromWaitingForEntityToFilterModels(
            position: Int,
            filterTitle: String,
            filterKey: String
        ): List<FilterModel> {
            // Always yields a one-element list: title and key pass through unchanged, the flag is
            // fixed at true, the position is passed as given and the last argument is always -1.
            val filterModels = ArrayList<FilterModel>().apply {
                add(
                    FilterModel(
                        filterTitle,
                        filterKey,
                        true,
                        position,
                        -1
                    )
                )
            }
            return filterModels
        }
    }
}
