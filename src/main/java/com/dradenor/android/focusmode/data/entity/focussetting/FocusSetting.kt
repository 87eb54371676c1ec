package com.dradenor.android.focusmode.data.entity.focussetting

/**
 * Focus mode setting section
 */
data class FocusSetting(
    val isContactsWithoutNA: Boolean = false,
    val isUpcomingContacts: Boolean = false,
    val isContactsWithOverDueNA: Boolean = false,
    val isSavedFilter: Boolean = false,
    val isFocusSettingRunning: Boolean
)
