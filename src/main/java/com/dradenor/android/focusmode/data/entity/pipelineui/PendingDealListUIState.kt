/*
 * Builds filter options from deal stages. The stage's percentage, not its status, is the third
 * FilterModel argument.
 */
package com.dradenor.android.focusmode.data.entity.pipelineui

import com.dradenor.android.preferences.filters.FilterModel
import com.dradenor.models.internal.DealStage

data class PendingDealListUIState(
    val filterModels: List<FilterModel> = emptyList(),
    val error: String = ""
) {
    companion object {
        fun mapFromDealStageEntityToFilterModels(
            dealStageList: List<DealStage> = emptyList(),
            filterType: Int,
            key: String
        ): List<FilterModel> {
            val filteredDeviceData: MutableList<FilterModel> = mutableListOf()

            for (dealStage in dealStageList) {
                // Matches the default-deal mapping except for the percentage argument and the two
                // fields set below.
                val filterModel = FilterModel(
                    dealStage.displayText,
                    key,
                    dealStage.percentage,
                    filterType,
                    -1
                )
                // These are set after construction, so whatever the constructor gave mode and
                // isMultiFlagRequired is replaced on every item.
                filterModel.mode = 4
                filterModel.isMultiFlagRequired = true

                filteredDeviceData.add(filterModel)
            }
            return filteredDeviceData
        }
    }
}
