package com.dradenor.android.focusmode.presentation.feature.focusmodesetting

/**
 * Log tag that names this fragment; it is private to this file.
 */
private const val TAG = "FocusSettingFragment"
