/*
 * Holds filter options built from deal stages plus an error string, and its companion maps each
 * DealStage to one FilterModel.
 */
package com.dradenor.android.focusmode.data.entity.pipelineui

import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.models.internal.DealStage

data class DefaultDealListUIState(
    val filterModels: List<FilterModel> = emptyList(),
    val error: String = ""
) {
    companion object {
        fun mapFromDefaultDealEntityToFilterModels(
            defaultDealList: List<DealStage> = emptyList(),
            filterType: Int,
            key: String
        ): List<FilterModel> {
            val filteredDeviceData: MutableList<FilterModel> = mutableListOf()

            for (dealStage in defaultDealList) {
                // Every model gets the same key and filterType, and its third argument comes from
                // the stage's status. Output follows the input order, and an empty input gives an
                // empty list.
                val filterModel = FilterModel(
                    dealStage.displayText,
                    key,
                    dealStage.status,
                    filterType,
                    -1
                )
                filteredDeviceData.add(filterModel)
            }
            return filteredDeviceData
        }
    }
}
