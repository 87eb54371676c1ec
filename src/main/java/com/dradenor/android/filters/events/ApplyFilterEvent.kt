package com.dradenor.android.filters.events

import com.dradenor.android.preferences.filters.FilterModel

/**
 * Event carrying a chosen filter, or null, for a listing type and mode.
 */
data class ApplyFilterEvent(val listingType: Int, val mode: Int, val filterModel: FilterModel?)
