package com.dradenor.android.focusmode.data.entity.filtermenu

import com.dradenor.android.preferences.filters.FilterModel

/**
 * All Filter Menu data saved in this datamodel
 */
data class MainFilter(
    var isFilterActive: Boolean,
    val position: Int,
    val title: String,
    var filterSelectedTitle: String = "",
    var filterModels: List<FilterModel> = emptyList(),
    var showArrow: Boolean = true
)
