/*
 * Mirrors the view model's upcoming-contacts mode onto its checkbox while the fragment is at least
 * started.
 */
package com.dradenor.android.focusmode.presentation.feature.focusmodesetting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FocusSettingFragment.observeUpcomingContactsMode() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        focusSettingViewModel.upcomingContactsMode.collectLatest {
            // Skipped while saved-filter mode is checked, so the checkbox then keeps its last
            // state.
            if (!binding.groupSavedFilter.checkboxSavedFilter.isChecked()) {
                binding.groupUpcomingContacts.checkboxUpcomingContacts.isChecked = it
            }
        }
    }
}
