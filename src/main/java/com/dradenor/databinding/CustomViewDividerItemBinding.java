/*
 * Wraps the LinearLayout from custom_view_divider_item, which has one required text child. inflate
 * builds the tree and calls bind. bind casts the root to serve as the container field, looks up
 * the text view, and stores both through the private constructor, or throws a NullPointerException
 * naming the id when the text view is absent.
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

public final class CustomViewDividerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout customViewDividerContainer;

    @NonNull
    public final TextView customViewDividerTvText;

    private CustomViewDividerItemBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout customViewDividerContainer,
            @NonNull TextView customViewDividerTvText) {
        this.rootView = rootView;
        this.customViewDividerContainer = customViewDividerContainer;
        this.customViewDividerTvText = customViewDividerTvText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomViewDividerItemBinding bind(@NonNull View rootView) {
        // The root cast runs before the lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any id is checked.
        LinearLayout customViewDividerContainer = (LinearLayout) rootView;

        // A missing required child breaks out with its id.
        int id;
        missingId: {
            id = R.id.customViewDividerTvText;
            TextView customViewDividerTvText = ViewBindings.findChildViewById(rootView, id);
            if (customViewDividerTvText == null) {
                break missingId;
            }

            return new CustomViewDividerItemBinding((LinearLayout) rootView,
                    customViewDividerContainer, customViewDividerTvText);
        }
        // There is only one lookup, so when this line runs, id can only be
        // customViewDividerTvText's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CustomViewDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomViewDividerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so root stays the inflated LinearLayout that bind casts. parent
        // only supplies LayoutParams here.
        View root = inflater.inflate(R.layout.custom_view_divider_item, parent, false);
        // A true attachToParent needs a non-null parent. bind follows the add, so a missing text
        // view throws after the root is already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
