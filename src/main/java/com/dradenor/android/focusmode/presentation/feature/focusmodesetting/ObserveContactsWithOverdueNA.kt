/*
 * Mirrors the view model's overdue-next-action flag onto its checkbox while the fragment is at
 * least started, restarting collection on each start.
 */
package com.dradenor.android.focusmode.presentation.feature.focusmodesetting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FocusSettingFragment.observeContactsWithOverdueNA() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        focusSettingViewModel.contactsWithOverdueNA.collectLatest {
            // While saved-filter mode is checked, incoming values are dropped, so this checkbox
            // keeps its last state.
            if (!binding.groupSavedFilter.checkboxSavedFilter.isChecked()) {
                binding.groupContactWithOverdueNextAction.checkboxContactWithOverdueNextAction.isChecked =
                    it

            }
        }
    }
}
