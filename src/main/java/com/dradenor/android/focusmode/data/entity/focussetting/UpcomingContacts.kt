package com.dradenor.android.focusmode.data.entity.focussetting

import com.dradenor.android.focusmode.data.entity.upcomingcontact.UpcomingContactListItem

/**
 * Appends seven items to the given list and returns that same list, so earlier items stay in
 * front. Only the item whose position equals selectedIndex is selected; a value outside 0..6
 * selects none.
 */
fun retrieveUpcomingContactsDropMenu(
    upcomingContactListItems: MutableList<UpcomingContactListItem>,
    selectedIndex: Int
): MutableList<UpcomingContactListItem> {
    upcomingContactListItems.add(
        UpcomingContactListItem(
            isSelected = selectedIndex == 0,
            days = 0,
            name = "No",
            position = 0
        )
    )
    upcomingContactListItems.add(
        UpcomingContactListItem(
            isSelected = selectedIndex == 1,
            days = 5,
            name = "5",
            position = 1
        )
    )
    upcomingContactListItems.add(
        UpcomingContactListItem(
            isSelected = selectedIndex == 2,
            days = 10,
            name = "10",
            position = 2
        )
    )
    upcomingContactListItems.add(
        UpcomingContactListItem(
            isSelected = selectedIndex == 3,
            days = 20,
            name = "20",
            position = 3
        )
    )
    // Positions 4 to 6 restart at smaller day counts (1, 3, 7), so days does not rise with
    // position.
    upcomingContactListItems.add(
        UpcomingContactListItem(
            isSelected = selectedIndex == 4,
            days = 1,
            name = "1 day of",
            position = 4
        )
    )
    upcomingContactListItems.add(
        UpcomingContactListItem(
            isSelected = selectedIndex == 5,
            days = 3,
            name = "3 days of",
            position = 5
        )
    )
    upcomingContactListItems.add(
        UpcomingContactListItem(
            isSelected = selectedIndex == 6,
            days = 7,
            name = "1 week of",
            position = 6
        )
    )
    return upcomingContactListItems
}
