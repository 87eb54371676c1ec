/*
 * Computes the total height as item height times item count and keeps both factors for later
 * reading.
 */
package com.dradenor.android.contacts.edit.dynamic;

public class RecyclerHeightByItemsEvent extends ApplyRecyclerHeightEvent {

    private final int mItemHeight;
    private final int mNoItems;

    public RecyclerHeightByItemsEvent(int targetRvId, int itemHeight, int noItems) {
        // For example, 3 items of 48px give a total of 144; zero items give 0, and a large product
        // can overflow int.
        super(targetRvId, itemHeight * noItems);
        mItemHeight = itemHeight;
        mNoItems = noItems;
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    public int getNoItems() {
        return mNoItems;
    }
}
