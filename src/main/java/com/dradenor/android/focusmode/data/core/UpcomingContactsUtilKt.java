/*
 * Lookups over the upcoming-contacts drop menu. One checks whether a position is in the fixed set
 * 0 to 3. The other rebuilds the menu list and returns the entry whose default selected position
 * equals the given one.
 */
package com.dradenor.android.focusmode.data.core;

import com.dradenor.android.focusmode.data.entity.focussetting.UpcomingContactsKt;
import com.dradenor.android.focusmode.data.entity.upcomingcontact.UpcomingContactListItem;

import java.util.ArrayList;
import java.util.List;

public final class UpcomingContactsUtilKt {

    public static final boolean isContactsCountPosition(int position) {
        int[] contactsCountPositionList = {0, 1, 2, 3};

        boolean result = false;
        // Linear scan of four entries: for example, 2 gives true, while 4 or -1 give false.
        for (int p : contactsCountPositionList) {
            if (p == position) {
                result = true;
                break;
            }
        }

        return result;
    }

    public static final UpcomingContactListItem retrieveItem(int position) {

        // The list is rebuilt on every call from a new empty list and 0.
        List<UpcomingContactListItem> list = UpcomingContactsKt.retrieveUpcomingContactsDropMenu(
                new ArrayList<>(), 0);


        UpcomingContactListItem selectedItem = null;
        for (UpcomingContactListItem item : list) {
            if (item.getDefaultSelectedPosition() == position) {
                selectedItem = item;
                break;
            }
        }
        // Returns null when no item matches; when several items share the position, the first one
        // wins.
        return selectedItem;
    }

}
