/*
 * Marks one view item in a notes list as the last item by setting isLastItem on it. The list is
 * changed in place and the same instance is returned. For three or more items the item at index 2
 * is marked. For one or two items the final item is marked, and an empty list comes back
 * untouched. Only eight item types carry the flag here: CallItem, NoteItem, NoteDealItem,
 * CallPhoneItem, MeetingItem, MeetingPlaceItem, MeetingTextItem and MeetingDateItem. Any other
 * ICustomViewItem at the chosen index is left unmarked.
 */
package com.dradenor.android.utilities.contact

import com.dradenor.android.contacts.view.model.CallItem
import com.dradenor.android.contacts.view.model.CallPhoneItem
import com.dradenor.android.contacts.view.model.MeetingDateItem
import com.dradenor.android.contacts.view.model.MeetingItem
import com.dradenor.android.contacts.view.model.MeetingPlaceItem
import com.dradenor.android.contacts.view.model.MeetingTextItem
import com.dradenor.android.customui.view.ICustomViewItem
import com.dradenor.android.customui.view.model.NoteDealItem
import com.dradenor.android.customui.view.model.NoteItem

/**
 * Never clears isLastItem on other items. A flag set by an earlier call stays set if the same item
 * objects are passed again in a different list.
 */
fun showLastNotesItem(viewItems: List<ICustomViewItem>): List<ICustomViewItem> {
    // Example: with five items, index 2 (the third item) is marked, and the items at indices 3 and
    // 4 are not touched.
    if (viewItems.size >= 3) {
        // Each chain stops at the first type that matches. Its order matters only for an item that
        // is an instance of more than one of these classes.
        if (viewItems[2] is CallItem) {
            (viewItems[2] as CallItem).isLastItem = true
        } else if(!viewItems.isEmpty() && viewItems[2] is NoteItem) {
            (viewItems[2] as NoteItem).isLastItem = true
        } else if(!viewItems.isEmpty() && viewItems[2] is NoteDealItem) {
            (viewItems[2] as NoteDealItem).isLastItem = true
        } else if(!viewItems.isEmpty() && viewItems[2] is CallPhoneItem) {
            (viewItems[2] as CallPhoneItem).isLastItem = true
        } else if(!viewItems.isEmpty() && viewItems[2] is MeetingItem) {
            (viewItems[2] as MeetingItem).isLastItem = true
        } else if(!viewItems.isEmpty() && viewItems[2] is MeetingPlaceItem) {
            (viewItems[2] as MeetingPlaceItem).isLastItem = true
        } else if(!viewItems.isEmpty() && viewItems[2] is MeetingTextItem) {
            (viewItems[2] as MeetingTextItem).isLastItem = true
        } else if(!viewItems.isEmpty() && viewItems[2] is MeetingDateItem) {
            (viewItems[2] as MeetingDateItem).isLastItem = true
        }
    } else if (viewItems.size < 3) {
        // With fewer than three items, a size of 0 matches no branch, so an empty list falls
        // through with nothing marked.
        when (viewItems.size) {
            // A single item is both first and last, so index 0 is marked.
            1 -> { // first
                if(!viewItems.isEmpty() && viewItems[0] is CallItem) {
                    (viewItems[0] as CallItem).isLastItem = true
                } else if(!viewItems.isEmpty() && viewItems[0] is NoteDealItem) {
                    (viewItems[0] as NoteDealItem).isLastItem = true
                } else if(!viewItems.isEmpty() && viewItems[0] is NoteItem) {
                    (viewItems[0] as NoteItem).isLastItem = true
                } else if(!viewItems.isEmpty() && viewItems[0] is CallPhoneItem) {
                    (viewItems[0] as CallPhoneItem).isLastItem = true
                } else if(!viewItems.isEmpty() && viewItems[0] is MeetingItem) {
                    (viewItems[0] as MeetingItem).isLastItem = true
                } else if(!viewItems.isEmpty() && viewItems[0] is MeetingPlaceItem) {
                    (viewItems[0] as MeetingPlaceItem).isLastItem = true
                } else if(!viewItems.isEmpty() && viewItems[0] is MeetingTextItem) {
                    (viewItems[0] as MeetingTextItem).isLastItem = true
                } else if(!viewItems.isEmpty() && viewItems[0] is MeetingDateItem) {
                    (viewItems[0] as MeetingDateItem).isLastItem = true
                }
            }
            // With two items, index 1, the final one, is marked.
            2 -> {
                if(!viewItems.isEmpty() && viewItems[1] is CallItem) {
                    (viewItems[1] as CallItem).isLastItem = true
                } else if(!viewItems.isEmpty() && viewItems[1] is NoteItem) {
                    (viewItems[1] as NoteItem).isLastItem = true
                } else if(!viewItems.isEmpty() && viewItems[1] is NoteDealItem) {
                    (viewItems[1] as NoteDealItem).isLastItem = true
                } else if(!viewItems.isEmpty() && viewItems[1] is CallPhoneItem) {
                    (viewItems[1] as CallPhoneItem).isLastItem = true
                } else if(!viewItems.isEmpty() && viewItems[1] is MeetingItem) {
                    (viewItems[1] as MeetingItem).isLastItem = true
                } else if(!viewItems.isEmpty() && viewItems[1] is MeetingPlaceItem) {
                    (viewItems[1] as MeetingPlaceItem).isLastItem = true
                } else if(!viewItems.isEmpty() && viewItems[1] is MeetingTextItem) {
                    (viewItems[1] as MeetingTextItem).isLastItem = true
                } else if(!viewItems.isEmpty() && viewItems[1] is MeetingDateItem) {
                    (viewItems[1] as MeetingDateItem).isLastItem = true
                }
            }
        }
    }

    // Returns the caller's own list rather than a copy, so the caller sees the flags already set
    // on its items.
    return viewItems
}
