package com.dradenor.android.filters.events

/**
 * Event carrying a selected letter, possibly null, for a listing type and mode.
 */
data class ApplyLetterEvent(val listingType: Int, val mode: Int, val letter: String?)
