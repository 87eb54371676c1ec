package com.dradenor.android.filters.events

/**
 * Event announcing the selected mode for the given listing type.
 */
data class ApplyModeSwitchEvent(val listingType: Int, val mode: Int)
