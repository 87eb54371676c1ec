/*
 * Static helpers that ask a RecyclerView view holder about drag and swipe support. Each one passes
 * the question to ItemTouchHelperViewHolder when the holder implements it, and otherwise answers
 * false or 0. The range check walks the adapter positions between two holders and requires each
 * holder along the way to support dragging.
 */
package com.dradenor.android.customui.recyclerview.gestures.impl;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemTouchHelperHelper {
    public static final ItemTouchHelperHelper INSTANCE = new ItemTouchHelperHelper();

    private ItemTouchHelperHelper() {
    }

    /**
     * A null holder fails the instanceof test, so it reports no drag support, just like a holder
     * that does not implement ItemTouchHelperViewHolder.
     */
    public static final boolean supportsDrag(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            return ((ItemTouchHelperViewHolder) viewHolder).supportsDrag();
        }
        return false;
    }

    public static final boolean supportsSwipe(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            return ((ItemTouchHelperViewHolder) viewHolder).supportsSwipe();
        }
        return false;
    }

    public static final int swipeFlags(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            return ((ItemTouchHelperViewHolder) viewHolder).swipeFlags();
        }
        return 0;
    }

    public static final int dragFlags(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            return ((ItemTouchHelperViewHolder) viewHolder).dragFlags();
        }
        return 0;
    }

    public static final boolean supportsSwipe(RecyclerView.ViewHolder viewHolder, int direction) {
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            return ((ItemTouchHelperViewHolder) viewHolder).supportsSwipe(direction);
        }
        return false;
    }

    public static final boolean supportsDrag(RecyclerView.ViewHolder viewHolder, int direction) {
        if (viewHolder instanceof ItemTouchHelperViewHolder) {
            return ((ItemTouchHelperViewHolder) viewHolder).supportsDrag(direction);
        }
        return false;
    }

    /**
     * Checks positions from current inclusive to target exclusive, in either direction. For
     * example, current 2 and target 5 checks 2, 3 and 4, while current 5 and target 2 checks 5, 4
     * and 3.
     */
    public static final boolean itemsInBetweenSupportDrag(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        if (recyclerView == null) {
            throw new IllegalArgumentException("Non-null RecyclerView required!");
        } else if (current == null) {
            throw new IllegalArgumentException("Non-null ViewHolder (current) required!");
        } else if (target != null) {
            int adapterPosition = current.getAdapterPosition();
            int targetPosition = target.getAdapterPosition();
            if (adapterPosition < targetPosition) {
                while (adapterPosition < targetPosition) {
                    // findViewHolderForAdapterPosition gives null for a position with no laid-out
                    // holder, and supportsDrag(null) is false, so an off-screen position ends the
                    // check with false.
                    if (!supportsDrag(recyclerView.findViewHolderForAdapterPosition(adapterPosition))) {
                        return false;
                    }
                    adapterPosition++;
                }
                return true;
            } else {
                // When current equals target, stopPosition exceeds current and nothing needs
                // checking. For example, current 4 and target 4 gives stopPosition 5, which
                // returns true at once.
                int stopPosition = targetPosition + 1;
                if (stopPosition > adapterPosition) {
                    return true;
                }
                // Moves downward while each holder supports drag and returns true once the
                // position target+1 has passed. For example, current 5 and target 2 succeeds after
                // checking 5, 4 and 3.
                while (supportsDrag(recyclerView.findViewHolderForAdapterPosition(adapterPosition))) {
                    if (adapterPosition == stopPosition) {
                        return true;
                    }
                    adapterPosition--;
                }
                return false;
            }
        } else {
            throw new IllegalArgumentException("Non-null ViewHolder (target) required!");
        }
    }
}
