/*
 * Builds the seven-entry upcoming-contact dropdown by appending fixed day-count options to a list
 * the caller supplies, and marks the one whose position equals selectedIndex.
 */
package com.dradenor.android.focusmode.data.entity.focussetting

import com.dradenor.android.focusmode.data.entity.upcomingcontact.UpcomingContactListItem

/**
 * Adds to the list it receives and returns that same list, so any entries already in it stay ahead
 * of the seven new ones, and a second call adds a second set. One entry is flagged only when
 * selectedIndex is 0 to 6; a value such as -1 or 7 leaves every entry unselected.
 */
fun retrieveUpcomingContactsDropMenu(
    upcomingContactListItems: MutableList<UpcomingContactListItem>,
    selectedIndex: Int
): MutableList<UpcomingContactListItem> {
    // Position and id differ: selectedIndex 2 selects the entry at position 2, which is the "10"
    // entry with id 10, not an entry with id 2.
    upcomingContactListItems.add(
        UpcomingContactListItem(
            isUpcomingContactDaySelected = selectedIndex == 0,
            upcomingDayCountId = 0,
            upComingDayCountName = "No",
            defaultSelectedPosition = 0
        )
    )
    upcomingContactListItems.add(
        UpcomingContactListItem(
            isUpcomingContactDaySelected = selectedIndex == 1,
            upcomingDayCountId = 5,
            upComingDayCountName = "5",
            defaultSelectedPosition = 1
        )
    )
    upcomingContactListItems.add(
        UpcomingContactListItem(
            isUpcomingContactDaySelected = selectedIndex == 2,
            upcomingDayCountId = 10,
            upComingDayCountName = "10",
            defaultSelectedPosition = 2
        )
    )
    upcomingContactListItems.add(
        UpcomingContactListItem(
            isUpcomingContactDaySelected = selectedIndex == 3,
            upcomingDayCountId = 20,
            upComingDayCountName = "20",
            defaultSelectedPosition = 3
        )
    )
    // From here the ids drop back to 1, 3 and 7, so the ids do not rise with position.
    upcomingContactListItems.add(
        UpcomingContactListItem(
            isUpcomingContactDaySelected = selectedIndex == 4,
            upcomingDayCountId = 1,
            upComingDayCountName = "1 day of",
            defaultSelectedPosition = 4
        )
    )
    upcomingContactListItems.add(
        UpcomingContactListItem(
            isUpcomingContactDaySelected = selectedIndex == 5,
            upcomingDayCountId = 3,
            upComingDayCountName = "3 days of",
            defaultSelectedPosition = 5
        )
    )
    upcomingContactListItems.add(
        UpcomingContactListItem(
            isUpcomingContactDaySelected = selectedIndex == 6,
            upcomingDayCountId = 7,
            upComingDayCountName = "1 week of",
            defaultSelectedPosition = 6
        )
    )
    return upcomingContactListItems
}
