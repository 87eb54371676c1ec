/*
 * Reacts to each saved filter list state by selecting an item in the drop menu and showing any
 * non-empty message as a short toast.
 */
package com.dradenor.android.focusmode.presentation.feature.focusmodesetting

import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FocusSettingFragment.observeSavedFilterList() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        focusSettingViewModel.filterListUIState.collectLatest { (savedFilterList, message) ->
            if (savedFilterList.isNotEmpty()) {
                // Falls back to the first item when the stored id is not in the list, e.g. stored
                // id 7 with ids 3 and 5 selects 3, and 3 becomes the stored default.
                val selectedSavedFilterItem =
                    savedFilterList.find { it.savedFilterId == defaultSavedFilterSelectedPosition }
                        ?: savedFilterList[0]
                defaultSavedFilterSelectedPosition = selectedSavedFilterItem.savedFilterId
                updateSavedFilterDropMenu(selectedSavedFilterItem)
            }
            if (message.isNotEmpty()) {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
