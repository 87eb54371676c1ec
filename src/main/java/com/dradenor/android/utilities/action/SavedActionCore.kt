/*
 * Keeps a running count of checked saved actions as single items and whole groups are checked,
 * unchecked or partly checked. Each function takes the current count and returns the new one
 * without storing it.
 */
package com.dradenor.android.utilities.action

import com.dradenor.android.contacts.promote.event.SavedActionCheckedGroupSelectedEvent
import com.dradenor.android.contacts.promote.event.SavedActionSemiCheckedGroupSelectedEvent
import com.dradenor.android.contacts.promote.event.SavedActionUnCheckedGroupSelectedEvent

/**
 * Checking a group adds its full sub-item count; for example a count of 3 with a 4-item group
 * gives 7. Unchecking subtracts that count only when the current value is above zero.
 */
fun Int.changeGroupActionCheckedSelectionCounter(event: SavedActionCheckedGroupSelectedEvent) =
    if (event.isChecked) {
        plus(event.subSavedActionItems.size)
    } else {
        when {
            this > 0 -> minus(event.subSavedActionItems.size)
            else -> this
        }
    }

/**
 * Subtracts one for each checked sub-item while the count stays above zero, so it stops at zero;
 * for example 2 with three checked sub-items gives 0.
 */
fun Int.changeGroupActionSemiCheckedSelectionCounter(event: SavedActionSemiCheckedGroupSelectedEvent): Int {
    var selectionCount = this
    for (i in event.subSavedActionItems.indices) {
        when {
            event.subSavedActionItems[i].isChecked && selectionCount > 0
            -> selectionCount = selectionCount.minus(1)
        }
    }
    return selectionCount
}

/**
 * Same arithmetic as the checked-group version, driven by the unchecked-group event's isChecked
 * flag and sub-items.
 */
fun Int.changeGroupActionUnCheckedSelectionCounter(event: SavedActionUnCheckedGroupSelectedEvent) =
    if (event.isChecked) {
        plus(event.subSavedActionItems.size)
    } else {
        when {
            this > 0 -> minus(event.subSavedActionItems.size)
            else -> this
        }
    }

/**
 * Adds one on selection and removes one on deselection, never going below zero.
 */
fun changeSelectionCounter(isSelected: Boolean, selectionCount: Int) =
    if (isSelected) {
        selectionCount.plus(1)
    } else {
        when {
            selectionCount > 0 -> selectionCount.minus(1)
            else -> selectionCount
        }
    }
