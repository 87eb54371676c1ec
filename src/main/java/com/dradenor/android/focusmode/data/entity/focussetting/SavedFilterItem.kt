package com.dradenor.android.focusmode.data.entity.focussetting

/**
 * Saved filter
 */
data class SavedFilterItem(
    val id: String = "-1"
)
