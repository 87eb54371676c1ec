/*
 * Passes a precomputed total height straight to the base event without change.
 */
package com.dradenor.android.contacts.edit.dynamic;

public class RecyclerHeightByTotalEvent extends ApplyRecyclerHeightEvent {

    public RecyclerHeightByTotalEvent(int targetRvId, int totalHeight) {
        super(targetRvId, totalHeight);
    }
}
