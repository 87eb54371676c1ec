/*
 * Binds the fragment_saved_filter layout: a ConstraintLayout holding a RecyclerView and an
 * included toolbar, which is wrapped in its own FocusModeToolbarViewBinding. inflate builds the
 * tree and calls bind. bind looks up the toolbar first and the list second, and returns a binding
 * only when both exist.
 */
package com.dradenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dradenor.R;

public final class FragmentSavedFilterBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Nested binding rather than a raw view, so the toolbar's children are reached through it.
     */
    public final FocusModeToolbarViewBinding groupFocusModeToolbar;

    public final RecyclerView rvSavedFilterList;

    private FragmentSavedFilterBinding(ConstraintLayout rootView,
            FocusModeToolbarViewBinding groupFocusModeToolbar, RecyclerView rvSavedFilterList) {
        this.rootView = rootView;
        this.groupFocusModeToolbar = groupFocusModeToolbar;
        this.rvSavedFilterList = rvSavedFilterList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSavedFilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentSavedFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_saved_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSavedFilterBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.groupFocusModeToolbar;
            // Looked up as a plain View because it is handed to the nested binding's bind rather
            // than stored directly.
            View groupFocusModeToolbar = ViewBindings.findChildViewById(rootView, id);
            if (groupFocusModeToolbar != null) {
                // Bound before the list lookup, so a problem inside the included toolbar is raised
                // by the nested bind before rvSavedFilterList is checked.
                FocusModeToolbarViewBinding binding_groupFocusModeToolbar = FocusModeToolbarViewBinding.bind(groupFocusModeToolbar);
                id = R.id.rvSavedFilterList;
                RecyclerView rvSavedFilterList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                if (rvSavedFilterList != null) {
                    return new FragmentSavedFilterBinding((ConstraintLayout) rootView, binding_groupFocusModeToolbar, rvSavedFilterList);
                }
            }
        }
        // If the toolbar is found but the list is not, id is R.id.rvSavedFilterList here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
