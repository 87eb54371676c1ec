/*
 * Holds the saved-filter list and an error string as UI state. The companion mapper builds that
 * list from Filter objects, marking a row as selected when its id equals the given default
 * selection.
 */
package com.dradenor.android.focusmode.data.entity.focussetting

import com.dradenor.android.focusmode.data.entity.savedfilter.SavedFilterListItem
import com.dradenor.models.Filter
import java.util.ArrayList

data class SavedFilterListUIState(
    val savedFilters: List<SavedFilterListItem> = emptyList(),
    val error: String = ""
) {
    companion object {
        /***
         * fashioning model list for saved filter data
         * @param filterList list  for saved filters
         * @param defaultSavedFilterSelectedPosition type selected
         * @return model list for saved filter
         */
        fun mapFromFilterEntityToSavedFilters(
            filterList: List<Filter> = emptyList(),
            defaultSavedFilterSelectedPosition: String
        ): List<SavedFilterListItem> {
            // The list is sized to the input count, and an empty filterList yields an empty list.
            val list: MutableList<SavedFilterListItem> = ArrayList(filterList.size)
            for (filter in filterList) {
                list.add(
                    filter.run {
                        // Selection is an exact id match: with default "7" and ids "3" and "7",
                        // only the second row is selected, and if no id matches, no row is.
                        SavedFilterListItem(
                            isSavedFilterSelected = filter.id == defaultSavedFilterSelectedPosition,
                            savedFilterId = filter.id,
                            savedFilterName = filter.name,
                            defaultSelectedPosition = defaultSavedFilterSelectedPosition
                        )
                    }
                )
            }
            return list
        }
    }
}
