/*
 * Null-safe view helpers. Most of them turn a view's measured size, layout params, padding or
 * visibility into short readable strings and use "NULL" when the view or its params are missing.
 * Two of them act on the view: one greys it out and makes it non-clickable, the other clears its
 * focus. The public string methods hand off to private formatters that assume a non-null argument,
 * so each public entry checks for null first.
 */
package com.dradenor.android.extensions.views;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public final class ViewExt {
    public static final ViewExt INSTANCE = new ViewExt();

    private ViewExt() {
    }

    public final String dimensExact(View view) {
        String str;
        // Measured sizes come from the last measure pass; a view that has not been measured
        // reports 0 for both.
        return (view == null || (str = dimensMeasured(view)) == null) ? "NULL" : str;
    }

    public final String dimensFriendly(View view) {
        ViewGroup.LayoutParams layoutParams;
        String dimensFriendly;
        // A view with no layout params, for example one never added to a parent, gives "NULL".
        return (view == null || (layoutParams = view.getLayoutParams()) == null || (dimensFriendly = dimensFriendly(layoutParams)) == null) ? "NULL" : dimensFriendly;
    }

    public final void disable(View view) {
        Drawable background;
        // The grey MULTIPLY filter darkens the existing background drawable; a view without a
        // background is only made non-clickable.
        if (view != null && (background = view.getBackground()) != null) {
            background.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        }
        if (view != null) {
            // Only clicking is turned off; the view's enabled state is left unchanged.
            view.setClickable(false);
        }
    }

    public final String paddingFriendly(View view) {
        // The order is top, bottom, left, right, for example "{top: 8, bottom: 8, left: 0, right:
        // 0}".
        return view == null ? "NULL" : "{top: " + view.getPaddingTop() + ", bottom: " + view.getPaddingBottom() + ", left: " + view.getPaddingLeft() + ", right: " + view.getPaddingRight() + "}";
    }

    public final void removeIfHasFocus(View view) {
        if (view != null) {
            // hasFocus is true when the view itself or one of its descendants holds focus, and
            // only then is clearFocus called.
            View focused = view.hasFocus() ? view : null;
            if (focused != null) {
                focused.clearFocus();
            }
        }
    }

    public final String visibilityFriendly(View view) {
        // Boxes the visibility so that the Integer overload can map a missing view to "NULL".
        return visibilityFriendly(view != null ? Integer.valueOf(view.getVisibility()) : null);
    }

    /**
     * Any value other than View.VISIBLE, INVISIBLE and GONE gives "OTHER"; null gives "NULL".
     */
    public final String visibilityFriendly(Integer visibility) {
        if (visibility == null) {
            return "NULL";
        }
        if (visibility.intValue() == View.VISIBLE) {
            return "VISIBLE";
        }
        if (visibility.intValue() == View.INVISIBLE) {
            return "INVISIBLE";
        }
        if (visibility.intValue() == View.GONE) {
            return "GONE";
        }
        return "OTHER";
    }

    private final String dimensMeasured(View view) {
        return "{" + "height: " + view.getMeasuredHeight() + ", width: " + view.getMeasuredWidth() + "}";
    }

    private final String dimensFriendly(ViewGroup.LayoutParams params) {
        // Produces text such as "{height: WRAP_CONTENT, width: 300dp}".
        return "{" + heightFriendly(params) + ", " + widthFriendly(params) + "}";
    }

    private final String heightFriendly(ViewGroup.LayoutParams params) {
        StringBuilder sb = new StringBuilder();
        sb.append("height: ");
        sb.append(measurementFriendly(params.height));
        return sb.toString();
    }

    private final String widthFriendly(ViewGroup.LayoutParams params) {
        StringBuilder sb = new StringBuilder();
        sb.append("width: ");
        sb.append(measurementFriendly(params.width));
        return sb.toString();
    }

    private final String measurementFriendly(int measurement) {
        // MATCH_PARENT and WRAP_CONTENT are printed by name; any other value is printed as the
        // number followed by "dp", so 300 gives "300dp".
        switch (measurement) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                return "MATCH_PARENT";
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                return "WRAP_CONTENT";
            default:
                return measurement + "dp";
        }
    }
}
