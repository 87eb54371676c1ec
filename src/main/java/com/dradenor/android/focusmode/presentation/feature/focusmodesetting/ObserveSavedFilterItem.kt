/*
 * Stores the selected saved filter id as the default, then reloads the saved filter list, whose
 * observer uses that id to pick the menu item.
 */
package com.dradenor.android.focusmode.presentation.feature.focusmodesetting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FocusSettingFragment.observeSavedFilterItem() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        focusSettingViewModel.savedFilterItemSelected.collectLatest { (selectedId) ->
            defaultSavedFilterSelectedPosition = selectedId
            retrieveSavedFilterList()
        }
    }
}
