/*
 * Row model for an upcoming-contact day option; both selection flags and the default position stay
 * mutable, and isSelected starts false.
 */
package com.dradenor.android.focusmode.data.entity.upcomingcontact

data class UpcomingContactListItem(
    var isUpcomingContactDaySelected: Boolean,
    val upcomingDayCountId: Int,
    val upComingDayCountName: String,
    var defaultSelectedPosition: Int,
    var isSelected: Boolean = false
)
