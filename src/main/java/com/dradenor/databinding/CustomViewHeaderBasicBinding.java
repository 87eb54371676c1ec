/*
 * Binds the LinearLayout from custom_view_header_basic to typed fields: the root, a text view and
 * two plain views found by id. inflate builds the tree without attaching it, adds it to parent
 * when asked, and hands it to bind. bind resolves the children in a fixed order and either builds
 * the binding through the private constructor or throws a NullPointerException with the resource
 * name of the first missing id. The lookups and fields are the same as in
 * CustomViewFileHeaderBasicBinding; only the layout resource differs.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class CustomViewHeaderBasicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field has plain View type, so bind never fails a cast for this id, only on its absence.
     */
    @NonNull
    public final View customViewHeaderBasicBottomPadding;

    /**
     * This is the root cast in bind, the same view that getRoot() returns.
     */
    @NonNull
    public final LinearLayout customViewHeaderBasicContainer;

    @NonNull
    public final View customViewHeaderBasicTopPadding;

    @NonNull
    public final TextView customViewHeaderBasicTvTitle;

    /**
     * The constructor only stores its arguments. It is reachable only from bind, after every
     * lookup has succeeded.
     */
    private CustomViewHeaderBasicBinding(@NonNull LinearLayout rootView,
            @NonNull View customViewHeaderBasicBottomPadding,
            @NonNull LinearLayout customViewHeaderBasicContainer,
            @NonNull View customViewHeaderBasicTopPadding,
            @NonNull TextView customViewHeaderBasicTvTitle) {
        this.rootView = rootView;
        this.customViewHeaderBasicBottomPadding = customViewHeaderBasicBottomPadding;
        this.customViewHeaderBasicContainer = customViewHeaderBasicContainer;
        this.customViewHeaderBasicTopPadding = customViewHeaderBasicTopPadding;
        this.customViewHeaderBasicTvTitle = customViewHeaderBasicTvTitle;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout, checked by the cast after the first lookup. The title must
     * be a TextView, or its assignment throws ClassCastException.
     */
    @NonNull
    public static CustomViewHeaderBasicBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.customViewHeaderBasicBottomPadding;
            View customViewHeaderBasicBottomPadding = ViewBindings.findChildViewById(rootView, id);
            if (customViewHeaderBasicBottomPadding == null) {
                break missingId;
            }

            LinearLayout customViewHeaderBasicContainer = (LinearLayout) rootView;

            id = R.id.customViewHeaderBasicTopPadding;
            View customViewHeaderBasicTopPadding = ViewBindings.findChildViewById(rootView, id);
            if (customViewHeaderBasicTopPadding == null) {
                break missingId;
            }

            // Example: if only the text view is missing, the two lookups above succeed, id is set
            // here, and the message names customViewHeaderBasicTvTitle.
            id = R.id.customViewHeaderBasicTvTitle;
            TextView customViewHeaderBasicTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (customViewHeaderBasicTvTitle == null) {
                break missingId;
            }

            return new CustomViewHeaderBasicBinding((LinearLayout) rootView,
                    customViewHeaderBasicBottomPadding, customViewHeaderBasicContainer,
                    customViewHeaderBasicTopPadding, customViewHeaderBasicTvTitle);
        }
        // Reached only after a break. The message carries the full package:id/entry name of the
        // first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent is passed, so no LayoutParams come from a parent and the root stays detached.
     */
    @NonNull
    public static CustomViewHeaderBasicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomViewHeaderBasicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps root as the layout's own LinearLayout even when
        // parent is given.
        View root = inflater.inflate(R.layout.custom_view_header_basic, parent, false);
        // attachToParent true needs a non-null parent. bind runs after the add, so a missing child
        // throws with the view already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
