/*
 * Binds the fragment_promote_saved_action_list_item layout, a ConstraintLayout with an image view
 * and a single text view and no date view. inflate creates the tree and passes it to bind. bind
 * resolves both children by ID, or throws a NullPointerException naming the one it could not find.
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

public final class FragmentPromoteSavedActionListItemBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatImageView actionCheckBox;

    public final AppCompatTextView actionText;

    private FragmentPromoteSavedActionListItemBinding(ConstraintLayout rootView, AppCompatImageView actionCheckBox,
            AppCompatTextView actionText) {
        this.rootView = rootView;
        this.actionCheckBox = actionCheckBox;
        this.actionText = actionText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPromoteSavedActionListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPromoteSavedActionListItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed as false here so the inflater does not attach. The explicit
        // addView below does it instead, so the root is added at most once.
        View root = inflater.inflate(R.layout.fragment_promote_saved_action_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPromoteSavedActionListItemBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.actionCheckBox;
            // Cast to AppCompatImageView. A layout view of another type causes a
            // ClassCastException rather than the missing-view error.
            AppCompatImageView actionCheckBox = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (actionCheckBox != null) {
                id = R.id.actionText;
                AppCompatTextView actionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                // Both children were found, so the binding is built. The root cast requires a
                // ConstraintLayout root.
                if (actionText != null) {
                    return new FragmentPromoteSavedActionListItemBinding((ConstraintLayout) rootView, actionCheckBox, actionText);
                }
            }
        }
        // id holds R.id.actionCheckBox if the first lookup failed, otherwise R.id.actionText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
