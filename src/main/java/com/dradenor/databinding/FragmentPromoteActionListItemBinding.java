/*
 * Binds the fragment_promote_action_list_item layout, a ConstraintLayout holding an image view and
 * two text views. inflate builds the view tree and delegates to bind. bind requires all three
 * children and throws a NullPointerException naming the first missing ID. The binding holds direct
 * references, so callers reach the views without repeated lookups.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentPromoteActionListItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * bind casts the view found under R.id.actionCheckBox to AppCompatImageView, so the layout
     * must use that type or a subclass there.
     */
    public final AppCompatImageView actionCheckBox;

    public final AppCompatTextView actionDate;

    public final AppCompatTextView actionText;

    private FragmentPromoteActionListItemBinding(ConstraintLayout rootView, AppCompatImageView actionCheckBox,
            AppCompatTextView actionDate, AppCompatTextView actionText) {
        this.rootView = rootView;
        this.actionCheckBox = actionCheckBox;
        this.actionDate = actionDate;
        this.actionText = actionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPromoteActionListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPromoteActionListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached. When attachToParent is true, the root is added with addView, which
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_promote_action_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPromoteActionListItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.actionCheckBox;
            // Lookups run in the order actionCheckBox, actionDate, actionText. id is updated
            // before each one, so the error path reports whichever failed: R.id.actionDate, for
            // example, if only the checkbox is found.
            AppCompatImageView actionCheckBox = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (actionCheckBox != null) {
                id = R.id.actionDate;
                AppCompatTextView actionDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (actionDate != null) {
                    id = R.id.actionText;
                    AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (actionText != null) {
                        return new FragmentPromoteActionListItemBinding((ConstraintLayout) rootView, actionCheckBox, actionDate, actionText);
                    }
                }
            }
        }
        // Reached only by falling out of the labelled block after a null lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
