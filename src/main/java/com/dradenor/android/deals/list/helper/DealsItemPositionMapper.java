/*
 * Orders deal items into adapter rows keyed by position. Pending deals come first, by ascending
 * expected close date, then a "CLOSED" marker string and the closed deals by descending close
 * date, then one invalid deal last. The adapter reads rows with get and counts them with size,
 * which includes the marker row.
 */
package com.dradenor.android.deals.list.helper;

import com.dradenor.android.customui.view.model.DealItem;
import com.dradenor.android.deals.list.model.DealItemList;
import com.dradenor.models.Deal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;

public class DealsItemPositionMapper {

    private final LinkedHashMap<Integer, Object> mItemsMap = new LinkedHashMap<>();

    public DealsItemPositionMapper(DealItemList list) {
        map(list);
    }

    public Object get(int position) {
        return mItemsMap.get(position);
    }

    public void map(DealItemList list) {
        ArrayList<DealItem> pendingDealItems = new ArrayList<>();
        ArrayList<DealItem> closedDealItems = new ArrayList<>();
        DealItem notValidDeal = null;

        for (DealItem dealItem : list) {
            final Deal deal = dealItem.getDeal();

            // Only the last invalid deal seen is kept; earlier invalid ones get no row.
            if (!deal.isValid()) {
                notValidDeal = dealItem;
                continue;
            }

            if (deal.getStatus().equals("pending")) {
                pendingDealItems.add(dealItem);
            } else {
                closedDealItems.add(dealItem);
            }
        }

        // Pending deals by expected close date ascending, closed deals by close date descending
        Collections.sort(pendingDealItems,
                (first, second) -> first.getDeal().getExpectedCloseDate()
                        .compareTo(second.getDeal().getExpectedCloseDate()));

        Collections.sort(closedDealItems,
                (first, second) -> second.getDeal().getCloseDate()
                        .compareTo(first.getDeal().getCloseDate()));

        int position = 0;

        if (!pendingDealItems.isEmpty()) {
            for (DealItem item : pendingDealItems) {
                mItemsMap.put(position, item);

                position ++;
            }
        }

        // The marker row is added only when at least one closed deal exists. Example: pending
        // deals with expected close dates 5 and 2, closed deals with close dates 3 and 8, and one
        // invalid deal map to 0: date 2, 1: date 5, 2: "CLOSED", 3: date 8, 4: date 3, 5: invalid.
        if (!closedDealItems.isEmpty()) {
            mItemsMap.put(position, "CLOSED");

            position ++;

            for (DealItem item : closedDealItems) {
                mItemsMap.put(position, item);

                position ++;
            }
        }

        if (notValidDeal != null)
            mItemsMap.put(position, notValidDeal);
    }

    public int size() {
        return mItemsMap.size();
    }
}
