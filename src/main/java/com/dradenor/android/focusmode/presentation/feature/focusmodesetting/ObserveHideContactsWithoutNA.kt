/*
 * Mirrors the view model's hide-contacts-without-next-action flag onto its checkbox while the
 * fragment is at least started.
 */
package com.dradenor.android.focusmode.presentation.feature.focusmodesetting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FocusSettingFragment.observeHideContactsWithoutNA() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        focusSettingViewModel.hideContactsWithoutNA.collectLatest {
            // Values arriving while saved-filter mode is checked are skipped, leaving the checkbox
            // unchanged.
            if (!binding.groupSavedFilter.checkboxSavedFilter.isChecked()) {
                binding.groupContactWithoutNextAction.checkboxContactWithoutNextAction.isChecked =
                    it
            }
        }
    }
}
