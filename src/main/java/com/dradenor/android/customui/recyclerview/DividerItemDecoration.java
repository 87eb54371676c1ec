/*
 * Draws a divider drawable, taken from the theme, between the children of a RecyclerView laid out
 * by a LinearLayoutManager. The constructor reads the drawable once. getItemOffsets reserves a gap
 * below each item in vertical lists, or to its right in horizontal lists, sized to the drawable's
 * intrinsic height or width. onDraw then paints the drawable into that gap. Both paths call
 * getOrientation, which throws for any other layout manager.
 */
package com.dradenor.android.customui.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The single theme attribute to read; its position matches index 0 in getDrawable below.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private static final boolean DRAW_LAST_DEFAULT = true;
    /**
     * When false, both draw loops stop one child early, so the last attached child gets no
     * divider.
     */
    private final boolean mDrawLast;

    private final Drawable mDivider;

    /**
     * Default constructor.
     *
     * @param context Current context, it will be used to access resources.
     */
    public DividerItemDecoration(Context context) {
        this(context, DRAW_LAST_DEFAULT);
    }

    /**
     * Default constructor.
     *
     * @param context       Current context, it will be used to access resources.
     * @param draw_divs_all When 'true' it draws also last item divider.
     */
    public DividerItemDecoration(Context context, boolean draw_divs_all) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        mDivider = styledAttributes.getDrawable(0);
        // The TypedArray must be recycled after reading; only the drawable taken from it is kept.
        styledAttributes.recycle();

        mDrawLast = draw_divs_all;
    }

    private int getOrientation(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            return layoutManager.getOrientation();
        } else {
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }

    }

    /**
     * Defines horizontal divider. Note: It will work only with LinearLayoutManager items.
     */
    public void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        int childCount = parent.getChildCount();

        // This drops the last child currently attached to the RecyclerView, which is not
        // necessarily the adapter's final item.
        if (!mDrawLast)
            childCount--;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with right edge 300, rightMargin 4 and a divider 2 px wide gets
            // bounds from 304 to 306, spanning the padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicWidth();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    /**
     * Defines vertical divider. Note: It will work only with LinearLayoutManager items.
     */
    public void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();

        if (!mDrawLast)
            childCount--;

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: a child with bottom 100, bottomMargin 8 and a divider 2 px tall gets a
            // divider from 108 to 110, spanning the padded width.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(canvas);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // The gap is reserved below every item regardless of mDrawLast, and its size equals
            // the divider's intrinsic height, so drawVertical fills it exactly.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }
}
