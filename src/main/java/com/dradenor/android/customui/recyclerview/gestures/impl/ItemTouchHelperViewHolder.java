/*
 * Contract a view holder implements to declare drag and swipe capability and flag masks, and to
 * receive focus, drag, swipe and dismissal callbacks.
 */
package com.dradenor.android.customui.recyclerview.gestures.impl;

public interface ItemTouchHelperViewHolder {
    int dragFlags();

    void onItemDismissed();

    void onItemDragged(int i);

    void onItemFocusLost();

    void onItemFocused();

    void onItemSwiped(int direction);

    boolean supportsDrag();

    boolean supportsDrag(int direction);

    boolean supportsSwipe();

    boolean supportsSwipe(int direction);

    int swipeFlags();

    boolean swipesWithSpring();
}
