/*
 * Wraps the LinearLayout from custom_view_file_header_basic, giving typed access to the root, one
 * text view and two plain views. inflate creates the tree detached, adds it to a parent on
 * request, and calls bind. bind finds the three children by id and builds the binding, or throws a
 * NullPointerException naming the first absent one. The fields and lookups match
 * CustomViewHeaderBasicBinding's; only the layout inflated differs.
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

/**
 * Every field is final and filled once through the private constructor, which only bind calls.
 */
public final class CustomViewFileHeaderBasicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field has plain View type, so any view class carrying this id satisfies bind.
     */
    @NonNull
    public final View customViewHeaderBasicBottomPadding;

    /**
     * This is the root itself, cast in bind, not a looked-up child. It is the same object
     * getRoot() returns.
     */
    @NonNull
    public final LinearLayout customViewHeaderBasicContainer;

    @NonNull
    public final View customViewHeaderBasicTopPadding;

    @NonNull
    public final TextView customViewHeaderBasicTvTitle;

    private CustomViewFileHeaderBasicBinding(@NonNull LinearLayout rootView,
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
     * The root must be a LinearLayout. The cast runs after the first lookup, so a missing bottom
     * padding view is reported ahead of a wrong root type.
     */
    @NonNull
    public static CustomViewFileHeaderBasicBinding bind(@NonNull View rootView) {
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

            // This is the only lookup whose field type is narrower than View. A view under this id
            // that is not a TextView throws ClassCastException here rather than a
            // NullPointerException.
            id = R.id.customViewHeaderBasicTvTitle;
            TextView customViewHeaderBasicTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (customViewHeaderBasicTvTitle == null) {
                break missingId;
            }

            return new CustomViewFileHeaderBasicBinding((LinearLayout) rootView,
                    customViewHeaderBasicBottomPadding, customViewHeaderBasicContainer,
                    customViewHeaderBasicTopPadding, customViewHeaderBasicTvTitle);
        }
        // id holds whichever lookup broke out. If all three views are missing, only the first,
        // customViewHeaderBasicBottomPadding, is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * No parent is passed, so the root gets no parent LayoutParams and nothing is attached.
     */
    @NonNull
    public static CustomViewFileHeaderBasicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so root stays the inflated LinearLayout that bind casts. A true
     * attachToParent needs a non-null parent, or addView throws.
     */
    @NonNull
    public static CustomViewFileHeaderBasicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_view_file_header_basic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
