/*
 * Closes the focus setting screen once the saved setting reports it is running, first applying or
 * resetting the filter and then recording the last focus-mode state.
 */
package com.dradenor.android.focusmode.presentation.feature.focusmodesetting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FocusSettingFragment.observeFocusSetting() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        focusSettingViewModel.savedFocusSetting.collectLatest {
            if (it.isFocusSettingRunning) {
                // isConfigurationON over the four option flags decides whether the filter event or
                // the reset event is sent.
                if (isConfigurationON(
                        it.isContactsWithoutNA,
                        it.isUpcomingContacts,
                        it.isContactsWithOverDueNA,
                        it.isSavedFilter
                    )
                ) callFilterSettingEvent()
                else callResetFilterSettingEvent()
                saveLastStateOfFocusMode()
                activity?.finish()
            }
        }
    }
}
