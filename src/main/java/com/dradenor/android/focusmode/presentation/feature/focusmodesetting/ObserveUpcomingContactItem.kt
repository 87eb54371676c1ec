/*
 * Turns the selected upcoming-contacts position from the view model into a drop menu item,
 * updating the stored default and the menu only when a matching item exists.
 */
package com.dradenor.android.focusmode.presentation.feature.focusmodesetting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.dradenor.android.focusmode.data.entity.focussetting.retrieveUpcomingContactsDropMenu
import kotlinx.coroutines.flow.collectLatest

internal suspend fun FocusSettingFragment.observeUpcomingContactItem() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        focusSettingViewModel.upcomingContactItemSelected.collectLatest { (selectedPosition) ->
            val selectedCategoryItem = retrieveUpcomingContactsDropMenu(
                ArrayList(),
                defaultUpcomingContactSelectedPosition
            ).find { s ->
                s.defaultSelectedPosition == selectedPosition
            }
            if (selectedCategoryItem != null) {
                defaultUpcomingContactSelectedPosition =
                    selectedCategoryItem.defaultSelectedPosition
                updateUpcomingContactDropMenu(selectedCategoryItem)
            }
        }
    }
}
