/*
 * Sets the saved-filter checkbox from the view model's mode; the other option observers read this
 * checkbox to decide whether to skip their updates.
 */
package com.dradenor.android.focusmode.presentation.feature.focusmodesetting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FocusSettingFragment.observeSavedFilterMode() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        focusSettingViewModel.savedFilterMode.collectLatest {
            binding.groupSavedFilter.checkboxSavedFilter.isChecked = it
        }
    }
}
