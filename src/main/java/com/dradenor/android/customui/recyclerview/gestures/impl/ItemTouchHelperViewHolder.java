package com.dradenor.android.customui.recyclerview.gestures.impl;

/**
 * Implemented by view holders that take part in gestures; any other holder gets no drag or swipe.
 */
public interface ItemTouchHelperViewHolder {
    int dragFlags();

    void onItemDismissed();

    void onItemDragged(int i);

    void onItemFocusLost();

    void onItemFocused();

    void onItemSwiped(int i);

    boolean supportsDrag();

    boolean supportsDrag(int i);

    boolean supportsSwipe();

    boolean supportsSwipe(int i);

    int swipeFlags();

    boolean swipesWithSpring();
}
