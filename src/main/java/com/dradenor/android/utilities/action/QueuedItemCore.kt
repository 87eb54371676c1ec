/*
 * Finds the list position of the queued saved action named by a selection event, searching either
 * a plain queued list or a mixed search list. Returns null when nothing matches.
 */
package com.dradenor.android.utilities.action

import com.dradenor.android.contacts.promote.event.SavedActionQueuedSelectedEvent
import com.dradenor.android.contacts.promote.item.SavedActionQueuedItem
import com.dradenor.android.contacts.promote.item.SearchSavedActionsList

/**
 * Skips entries that fail checkIfSavedActionQueuedNotNull and returns the first index whose id
 * matches event.id; return@run exits the loop with that index.
 */
fun retrieveQueuedActionAtPosition(
    queuedItems: List<SavedActionQueuedItem>,
    event: SavedActionQueuedSelectedEvent
) =
    run {
        for (i in queuedItems.indices) {
            when {
                checkIfSavedActionQueuedNotNull(queuedItems[i])
                        && checkValuesEquality(queuedItems[i].id, event.id) -> return@run i
            }
        }
        null
    }

/**
 * Only rows with view type 12 are compared, so other row kinds are never read through
 * savedActionQueuedItem; the first match wins.
 */
fun retrieveQueuedOfSearchActionAtPosition(
    searchActions: List<SearchSavedActionsList>,
    event: SavedActionQueuedSelectedEvent
) =
    run {
        for (i in searchActions.indices) {
            when {
                // 12 is the view type of a saved action queued item
                searchActions[i].viewType == 12 &&
                        checkValuesEquality(
                            searchActions[i].savedActionQueuedItem.id,
                            event.id
                        ) -> return@run i
            }
        }
        null
    }
