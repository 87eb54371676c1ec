package com.dradenor.android.focusmode.data.entity.focussetting

/**
 * If user is tapping on Focus mode it is the first time or not
 */
data class FocusSettingConfiguration(
    val isFocusConfigured: Boolean = false
)
