/*
 * Row model for a saved filter, where only the selection state and the default position can
 * change.
 */
package com.dradenor.android.focusmode.data.entity.savedfilter

data class SavedFilterListItem(
    var isSavedFilterSelected: Boolean,
    val savedFilterId: String,
    val savedFilterName: String,
    var defaultSelectedPosition: String
)
