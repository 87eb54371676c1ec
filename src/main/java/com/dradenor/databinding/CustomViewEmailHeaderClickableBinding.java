/*
 * Holds typed references to the root LinearLayout of custom_view_email_header_clickable and six of
 * its descendants: three plain views, two text views and an image view. inflate creates the tree
 * without attaching it, adds it to a parent on request, and calls bind. bind resolves each child
 * in a fixed order and constructs the binding only when all of them are found. Otherwise it throws
 * a NullPointerException naming the first absent id, so a binding never holds a null field.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

/**
 * Every field is final and set once in the private constructor, so a binding reflects the views
 * that were present at bind time.
 */
public final class CustomViewEmailHeaderClickableBinding implements ViewBinding {
    /**
     * This is identical to customViewHeaderClickableContainer: both hold the root cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The field is typed as plain View, so bind accepts any view class under this id without a
     * cast failure.
     */
    @NonNull
    public final View customViewHeaderClickableBottomPadding;

    @NonNull
    public final LinearLayout customViewHeaderClickableContainer;

    @NonNull
    public final View customViewHeaderClickableLine;

    @NonNull
    public final View customViewHeaderClickableTopPadding;

    @NonNull
    public final TextView customViewHeaderClickableTvSyncEnabled;

    @NonNull
    public final TextView customViewHeaderClickableTvTitle;

    @NonNull
    public final AppCompatImageView imgArrow;

    private CustomViewEmailHeaderClickableBinding(@NonNull LinearLayout rootView,
            @NonNull View customViewHeaderClickableBottomPadding,
            @NonNull LinearLayout customViewHeaderClickableContainer,
            @NonNull View customViewHeaderClickableLine,
            @NonNull View customViewHeaderClickableTopPadding,
            @NonNull TextView customViewHeaderClickableTvSyncEnabled,
            @NonNull TextView customViewHeaderClickableTvTitle,
            @NonNull AppCompatImageView imgArrow) {
        this.rootView = rootView;
        this.customViewHeaderClickableBottomPadding = customViewHeaderClickableBottomPadding;
        this.customViewHeaderClickableContainer = customViewHeaderClickableContainer;
        this.customViewHeaderClickableLine = customViewHeaderClickableLine;
        this.customViewHeaderClickableTopPadding = customViewHeaderClickableTopPadding;
        this.customViewHeaderClickableTvSyncEnabled = customViewHeaderClickableTvSyncEnabled;
        this.customViewHeaderClickableTvTitle = customViewHeaderClickableTvTitle;
        this.imgArrow = imgArrow;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a LinearLayout. Children whose class differs from their field's type fail
     * with ClassCastException when assigned.
     */
    @NonNull
    public static CustomViewEmailHeaderClickableBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; a missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.customViewHeaderClickableBottomPadding;
            View customViewHeaderClickableBottomPadding = ViewBindings.findChildViewById(rootView, id);
            if (customViewHeaderClickableBottomPadding == null) {
                break missingId;
            }

            // Example: a root lacking the bottom padding view throws NullPointerException before
            // this cast. A root with every child but the wrong layout type fails here with
            // ClassCastException instead.
            LinearLayout customViewHeaderClickableContainer = (LinearLayout) rootView;

            id = R.id.customViewHeaderClickableLine;
            View customViewHeaderClickableLine = ViewBindings.findChildViewById(rootView, id);
            if (customViewHeaderClickableLine == null) {
                break missingId;
            }

            id = R.id.customViewHeaderClickableTopPadding;
            View customViewHeaderClickableTopPadding = ViewBindings.findChildViewById(rootView, id);
            if (customViewHeaderClickableTopPadding == null) {
                break missingId;
            }

            // The TextView lookups can fail in two ways: the id may be missing
            // (NullPointerException below), or it may exist on a view that is not a TextView
            // (ClassCastException).
            id = R.id.customViewHeaderClickableTvSyncEnabled;
            TextView customViewHeaderClickableTvSyncEnabled = ViewBindings.findChildViewById(rootView, id);
            if (customViewHeaderClickableTvSyncEnabled == null) {
                break missingId;
            }

            id = R.id.customViewHeaderClickableTvTitle;
            TextView customViewHeaderClickableTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (customViewHeaderClickableTvTitle == null) {
                break missingId;
            }

            id = R.id.imgArrow;
            AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }

            return new CustomViewEmailHeaderClickableBinding((LinearLayout) rootView,
                    customViewHeaderClickableBottomPadding, customViewHeaderClickableContainer,
                    customViewHeaderClickableLine, customViewHeaderClickableTopPadding,
                    customViewHeaderClickableTvSyncEnabled, customViewHeaderClickableTvTitle,
                    imgArrow);
        }
        // This is reached only through a break. Each step assigns id before searching, so id holds
        // the failing lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CustomViewEmailHeaderClickableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent gives LayoutParams only. Attaching is done separately so root stays the inflated
     * LinearLayout, and passing true with a null parent throws on addView.
     */
    @NonNull
    public static CustomViewEmailHeaderClickableBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_view_email_header_clickable, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
