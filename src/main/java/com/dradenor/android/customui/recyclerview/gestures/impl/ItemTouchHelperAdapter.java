/*
 * Adapter callbacks for an item being dismissed, moved between positions, or swiped.
 */
package com.dradenor.android.customui.recyclerview.gestures.impl;

public interface ItemTouchHelperAdapter {
    void onItemDismissed(int position);

    boolean onItemDragged(int fromPosition, int toPosition);

    void onItemSwiped(int position, int direction);
}
