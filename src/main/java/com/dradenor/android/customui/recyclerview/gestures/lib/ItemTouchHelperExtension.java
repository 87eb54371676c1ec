/*
 * Provides a Callback base that list screens extend to decide how a RecyclerView row may be
 * dragged or swiped. A subclass reports the allowed directions through getMovementFlags and reacts
 * in onMove and onSwiped. The defaults allow dropping over any row and enable both long-press drag
 * and swipe. Selecting, clearing and drawing a row all go to one static ItemTouchUIUtil, which
 * only ever sees the row's itemView.
 */
package com.dradenor.android.customui.recyclerview.gestures.lib;

import android.graphics.Canvas;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag and swipe of list rows. Callback decides which moves a row allows and draws it while it
 * moves, through ItemTouchUIUtilImpl.
 */
public class ItemTouchHelperExtension {

    public abstract static class Callback {

        /**
         * Static, so one instance is shared by every Callback subclass.
         */
        private static final ItemTouchUIUtil UI_UTIL = new ItemTouchUIUtilImpl.Lollipop();

        /**
         * Packs the drag and swipe directions (ItemTouchHelper.UP, DOWN, LEFT, RIGHT...) into the
         * flags that getMovementFlags returns.
         */
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            // Delegates to AndroidX, so the packed value has the same layout that ItemTouchHelper
            // itself reads.
            return ItemTouchHelper.Callback.makeMovementFlags(dragFlags, swipeFlags);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                       RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current,
                                   RecyclerView.ViewHolder target) {
            // By default a dragged row may land over any target; override this to refuse some
            // targets.
            return true;
        }

        public boolean isLongPressDragEnabled() {
            return true;
        }

        public boolean isItemViewSwipeEnabled() {
            return true;
        }

        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // A null holder is skipped, so nothing is marked as selected.
            if (viewHolder != null) {
                UI_UTIL.onSelected(viewHolder.itemView);
            }
        }

        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Unlike onSelectedChanged, there is no null check, so viewHolder must be non-null
            // here.
            UI_UTIL.clearView(viewHolder.itemView);
        }

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
            // The offsets dX and dY are passed on unchanged.
            UI_UTIL.onDraw(c, recyclerView, viewHolder.itemView, dX, dY, actionState, isCurrentlyActive);
        }
    }
}
