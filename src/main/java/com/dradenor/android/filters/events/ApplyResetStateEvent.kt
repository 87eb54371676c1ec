package com.dradenor.android.filters.events

/**
 * Event requesting a reset of state for the given listing type.
 */
data class ApplyResetStateEvent(val listingType: Int)
