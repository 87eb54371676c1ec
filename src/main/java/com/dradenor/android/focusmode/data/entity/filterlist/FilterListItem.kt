/*
 * One filter row: its id and name are fixed, while checked state, positions and count can change.
 */
package com.dradenor.android.focusmode.data.entity.filterlist

data class FilterListItem(
    var isFilterChecked: Boolean,
    val filterId: Int,
    val filterName: String,
    var mainFilterPosition: Int,
    var defaultSelectedPosition: Int,
    var count: Int
)
