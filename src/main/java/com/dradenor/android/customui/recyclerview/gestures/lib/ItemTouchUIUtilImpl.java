/*
 * Three ItemTouchUIUtil strategies for rendering an item while it is dragged or swiped.
 * Gingerbread hides the real view on selection and paints a translated copy itself, while
 * Honeycomb moves the view through its translation properties. Lollipop adds lifting the active
 * view's elevation above its siblings. The original elevation is held in a view tag between onDraw
 * and clearView, so clearView must run after a gesture to restore it.
 */
package com.dradenor.android.customui.recyclerview.gestures.lib;

import androidx.core.view.ViewCompat;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ItemTouchUIUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dradenor.android.R;

class ItemTouchUIUtilImpl {

    /**
     * Pairs onSelected, which makes the view INVISIBLE, with clearView, which makes it VISIBLE
     * again; in between, only the manually drawn copy is seen.
     */
    static class Gingerbread implements ItemTouchUIUtil {

        @Override
        public void clearView(View view) {
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dx, float dy, int actionState, boolean isCurrentlyActive) {
            // Swipes are painted in the normal pass beneath other children, while drags are
            // painted in onDrawOver so the dragged copy sits on top.
            if (actionState != ItemTouchHelper.ACTION_STATE_DRAG) {
                draw(c, recyclerView, view, dx, dy);
            }
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dx, float dy, int actionState, boolean isCurrentlyActive) {
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                draw(c, recyclerView, view, dx, dy);
            }
        }

        @Override
        public void onSelected(View view) {
            view.setVisibility(View.INVISIBLE);
        }

        /**
         * save and restore keep the translation from leaking into later drawing on the shared
         * canvas.
         */
        private void draw(Canvas c, RecyclerView parent, View view, float dx, float dy) {
            c.save();
            c.translate(dx, dy);
            parent.drawChild(c, view, 0);
            c.restore();
        }

    }

    static class Honeycomb implements ItemTouchUIUtil {

        @Override
        public void clearView(View view) {
            // Resetting translation returns a recycled view to its laid-out position.
            ViewCompat.setTranslationX(view, 0f);
            ViewCompat.setTranslationY(view, 0f);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dx, float dy, int actionState, boolean isCurrentlyActive) {
            ViewCompat.setTranslationX(view, dx);
            ViewCompat.setTranslationY(view, dy);
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView recyclerView, View view, float dx, float dy, int actionState, boolean isCurrentlyActive) {
            // Do nothing
        }

        @Override
        public void onSelected(View view) {
            // Do nothing
        }

    }

    static class Lollipop extends Honeycomb {

        @Override
        public void clearView(View view) {
            Object origElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
            // The elevation is restored only when the tag holds a Float, but the tag is cleared
            // regardless, so the next gesture records a fresh original.
            if (origElevation != null && origElevation instanceof Float) {
                ViewCompat.setElevation(view, (Float) origElevation);
            }
            view.setTag(R.id.item_touch_helper_previous_elevation, null);
            super.clearView(view);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView recyclerView, View view, float dx, float dy, int actionState, boolean isCurrentlyActive) {
            // The tag doubles as an already-lifted marker. Only the first active frame saves the
            // original and raises the view, so later frames never overwrite the saved value with
            // the raised one.
            if (isCurrentlyActive) {
                Object originalElevation = view.getTag(R.id.item_touch_helper_previous_elevation);
                if (originalElevation == null) {
                    originalElevation = ViewCompat.getElevation(view);
                    // The view is lifted one unit above the highest sibling. For example, siblings
                    // at elevations 2 and 4 give 5, and with no siblings the result is 1.
                    float newElevation = 1f + findMaxElevation(recyclerView, view);
                    ViewCompat.setElevation(view, newElevation);
                    view.setTag(R.id.item_touch_helper_previous_elevation, originalElevation);
                }
            }
            super.onDraw(c, recyclerView, view, dx, dy, actionState, isCurrentlyActive);
        }

        /**
         * Scans the attached children except the moving view itself, starting from 0.
         */
        private float findMaxElevation(RecyclerView recyclerView, View itemView) {
            final int childCount = recyclerView.getChildCount();
            float max = 0;
            for (int i = 0; i < childCount; i++) {
                final View child = recyclerView.getChildAt(i);
                if (child == itemView) {
                    continue;
                }
                final float elevation = ViewCompat.getElevation(child);
                if (elevation > max) {
                    max = elevation;
                }
            }
            return max;
        }

    }

}
