package com.dradenor.android.focusmode.data.entity.focussetting

/**
 * Upcoming contact position
 */
data class UpcomingContactPosition(
    val position: Int = 0
)
